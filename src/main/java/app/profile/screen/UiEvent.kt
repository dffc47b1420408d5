/*
 * Sealed event type whose only case, Dismiss, is a singleton.
 */
package app.profile.screen

sealed interface UiEvent {
    object Dismiss : UiEvent
}
