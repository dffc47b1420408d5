/*
 * Closed set of five profile events, each a singleton object.
 */
package app.profile.screen

sealed interface ProfileEvent {
    object Refresh : ProfileEvent
    object Save : ProfileEvent
    object Back : ProfileEvent
    object Dismiss : ProfileEvent
    object Logout : ProfileEvent
}
