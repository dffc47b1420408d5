/*
 * Unverified, in-progress and verified states, each one shared object.
 */
package dk.taltaren.sdk.models

sealed class VerificationState {
    object Unverified : VerificationState()
    object Verified : VerificationState()
    object InProgress : VerificationState()
}
