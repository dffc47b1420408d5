/*
 * Holds only a guid string, so data class equality compares that one value.
 */
package dk.taltaren.sdk.api.v2.requests

data class RestoreUserProfileActivateRequest(
        val guid: String
)
