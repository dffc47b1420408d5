/*
 * Holds a nullable error and a nullable restoreGuid, neither given a default.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class RestoreUserProfileResponse(

    val error: Error?,
    val restoreGuid: String?
)
