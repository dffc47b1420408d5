/*
 * Carries only a nullable error, which has no default value.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class SaveUserProfileResponse(

        val error: Error?
)
