/*
 * Two-way outcome of a logout attempt, with no further detail carried.
 */
package app.user

sealed class LogoutResult {
    object Success: LogoutResult()
    object Failure: LogoutResult()
}
