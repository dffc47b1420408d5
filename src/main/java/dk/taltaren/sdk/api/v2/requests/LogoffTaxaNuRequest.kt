/*
 * Holds pid, msisdn and uniqueIdentifier as required, non-null strings.
 */
package dk.taltaren.sdk.api.v2.requests

import androidx.annotation.Keep

@Keep
data class LogoffTaxaNuRequest(
        val pid: String,
        val msisdn: String,
        val uniqueIdentifier: String
)
