/*
 * Latitude/longitude pair; both values are nullable and default to null, so a missing key reads as
 * null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLngModel(
        @Json(name = "lat")
        val lat: Double? = null,
        @Json(name = "lng")
        val lng: Double? = null
)
