/*
 * Request body with required lat and lng doubles and an optional pickupDtm timestamp that defaults
 * to null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class NewsTickerRequest(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double,
    @Json(name = "pickupDtm")
    val pickupDtm: LocalDateTime? = null,
)
