/*
 * Groups three non-null strings: PID, MSISDN and a unique identifier.
 */
package dk.taltaren.sdk.api.v2.requests

data class CommonUserSettingsRequest(
        val PID: String,
        val MSISDN: String,
        val uniqueIdentifier: String
)
