/*
 * Holds one address as decoded from JSON, with every field nullable and defaulting to null, so any
 * subset of keys yields a valid instance.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds this class's adapter by the name AddressModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class AddressModel(
  @Json(name = "addressId") val addressId: Int? = null,

  @Json(name = "streetName") val streetName: String? = null,

  @Json(name = "streetNo") val streetNo: String? = null,

  @Json(name = "postCode") val postCode: String? = null,

  @Json(name = "postDistrict") val postDistrict: String? = null,

  @Json(name = "organization") val organization: String? = null,

  @Json(name = "lat") val lat: Double? = null,

  @Json(name = "lng") val lng: Double? = null,

  @Json(name = "distance") val distance: Int? = null,

  @Json(name = "pickupAllowed") val pickupAllowed: Boolean? = null
)
