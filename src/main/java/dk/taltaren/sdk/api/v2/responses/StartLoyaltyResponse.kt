/*
 * Wraps just a nullable error; callers must supply it explicitly.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class StartLoyaltyResponse(

    val error: Error?
)
