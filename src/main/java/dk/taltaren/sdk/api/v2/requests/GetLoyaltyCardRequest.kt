/*
 * Groups pid, msisdn and uniqueIdentifier, all non-null strings, for a loyalty-card request.
 */
package dk.taltaren.sdk.api.v2.requests

data class GetLoyaltyCardRequest(val pid: String, val msisdn: String, val uniqueIdentifier: String)
