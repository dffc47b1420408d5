/*
 * Two-way outcome of a login attempt, with no further detail carried.
 */
package app.user

sealed class LoginResult {
    object Success: LoginResult()
    object Failure: LoginResult()
}
