/*
 * Carries a position, address id, identifier, trip time as text and language code, all required.
 */
package dk.taltaren.sdk.api.v2.requests

import androidx.annotation.Keep

@Keep
data class NewsTickerRequestModel(
    val lat: Double,
    val lng: Double,
    val addressId: Int,
    val uniqueIdentifier: String,
    val tripDateTime: String,
    val languageCode: String
)
