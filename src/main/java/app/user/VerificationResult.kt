/*
 * Outcome of resending a verification mail; Skipped marks a backend error that is not reported as
 * a failure.
 */
package app.user

sealed class VerificationResult {
    object Skipped : VerificationResult()
    object Success : VerificationResult()
    /**
     * The message may be null when neither a body nor an exception supplied one.
     */
    class Error(val message: String?) : VerificationResult()
}
