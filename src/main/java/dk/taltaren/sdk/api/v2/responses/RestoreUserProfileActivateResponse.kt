/*
 * Holds a nullable pid and error plus a non-null succes flag.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class RestoreUserProfileActivateResponse(

    val pid: String?,
    val succes: Boolean,
    val error: Error?
)
