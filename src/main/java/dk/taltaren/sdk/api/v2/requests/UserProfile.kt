/*
 * Bundles three user identifiers; private, yet still compared by equals and shown by toString.
 */
package dk.taltaren.sdk.api.v2.requests

data class UserProfile(
    private val msisdn: String,
    private val pid: String,
    private val uniqueIdentifier: String
)
