/*
 * User actions the password-edit screen sends to EditPasswordViewModel.onEvent; text events carry
 * full field values.
 */
package app.profile.screen

interface PasswordEvent {
    class PasswordChangedEvent(val password: String) : PasswordEvent
    class RepeatChangedEvent(val repeat: String) : PasswordEvent
    object CloseEvent : PasswordEvent
    object SaveEvent : PasswordEvent
    object ClearErrorEvent: PasswordEvent
}
