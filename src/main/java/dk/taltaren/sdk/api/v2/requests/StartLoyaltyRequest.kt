/*
 * Three required strings, none of which may be null.
 */
package dk.taltaren.sdk.api.v2.requests

data class StartLoyaltyRequest(
    val pid: String,
    val msisdn: String,
    val uniqueIdentifier: String
)
