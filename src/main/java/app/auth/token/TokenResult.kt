package app.auth.token

/**
 * Outcome of getToken; Success alone carries no message.
 */
sealed class TokenResult {
    class Locked(val message: String) : TokenResult()
    class Failure(val message: String) : TokenResult()
    object Success : TokenResult()
}
