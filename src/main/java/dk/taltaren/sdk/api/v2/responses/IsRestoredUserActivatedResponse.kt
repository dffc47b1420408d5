/*
 * Holds a nullable user profile beside a nullable error; either may be absent.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class IsRestoredUserActivatedResponse(
  val userProfile: UserProfileInformation?,
  val error: Error?
)
