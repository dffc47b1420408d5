package app.auth.token

/**
 * Outcome of getToken; Missing alone carries no message.
 */
sealed class TokenResult {
    class Valid(val message: String) : TokenResult()
    class Failure(val message: String) : TokenResult()
    object Missing : TokenResult()
}
