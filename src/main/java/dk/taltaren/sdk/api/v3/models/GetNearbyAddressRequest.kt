/*
 * Request model with four required properties and no defaults, each read and written under a JSON
 * key of the same name.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNearbyAddressRequest(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double,
    @Json(name = "isSetDownAddress")
    val isSetDownAddress: Boolean,
    @Json(name = "precision")
    val precision: Int,
)
