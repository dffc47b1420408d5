/*
 * Side effects for the password screen; only NoEffect exists.
 */
package app.profile.screen

sealed interface PasswordSideEffect {
    object NoEffect : PasswordSideEffect
}
