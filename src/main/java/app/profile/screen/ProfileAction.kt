/*
 * Lists the inputs the profile screen can send: five commands with no data, as singletons, and
 * five changes that carry the new text or consent value.
 */
package app.profile.screen

sealed interface ProfileAction {
    object Retry : ProfileAction
    object Submit : ProfileAction
    object Cancel : ProfileAction
    object Confirm : ProfileAction
    object Skip : ProfileAction
    class EmailChanged(val email: String) : ProfileAction
    class NameChanged(val name: String) : ProfileAction
    /**
     * The surname is stored in a property named name, as in NameChanged.
     */
    class SurnameChanged(val name: String) : ProfileAction
    class ReceiptConsentChanged(val consent: Boolean) : ProfileAction
    class MarketingConsentChanged(val consent: Boolean) : ProfileAction
}
