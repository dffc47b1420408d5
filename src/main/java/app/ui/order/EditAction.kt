/*
 * Closed set of edit-sheet actions: confirm, clear, dismiss, or a new fixed-price flag, enabled
 * flag, number or password value.
 */
package app.ui.order

sealed interface EditAction {
    object Confirmed : EditAction
    class FixedPriceChange(val isFixedPrice: Boolean) : EditAction
    class EnabledChange(val enabled: Boolean) : EditAction
    class NumberChange(val number: String) : EditAction
    class PasswordChange(val password: String) : EditAction
    object Cleared : EditAction
    object Dismissed : EditAction
}
