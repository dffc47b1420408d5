/*
 * Carries a profile lookup result: nullable profile information beside a nullable error.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class GetUserProfileResponse (
    val userProfileInformation: UserProfileInformation?,
    val error: Error?
)
