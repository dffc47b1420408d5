/*
 * Bundles a Boolean succes with a nullable pid and a nullable Error.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class ReSendMailVerificationResponse(
    val pid: String?,
    val succes: Boolean,
    val error: Error?
)
