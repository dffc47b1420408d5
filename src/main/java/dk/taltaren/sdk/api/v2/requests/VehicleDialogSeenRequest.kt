/*
 * Pairs a UserProfile with an integer dialogKey into one request value.
 */
package dk.taltaren.sdk.api.v2.requests

data class VehicleDialogSeenRequest(
    val userProfile: UserProfile,
    val dialogKey: Int
)
