/*
 * Bundles a user profile with the Long id of the job to cancel.
 */
package dk.taltaren.sdk.api.v2.requests

data class CancelBookingRequest(
        val userProfile: UserProfile,
        val jobId: Long
)
