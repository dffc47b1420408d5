/*
 * Describes one address with integer x/y and double lat/lng coordinates, an organisation and a
 * pickupAllowed flag, filled from JSON by Gson.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName

data class PickupAddress(
    @SerializedName("addressId")
    val addressId: Int,
    @SerializedName("streetName")
    val streetName: String,
    @SerializedName("streetNumber")
    val streetNumber: Int,
    @SerializedName("postCode")
    val postCode: Int,
    @SerializedName("city")
    val city: String,
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("organisation")
    val organisation: String,
    @SerializedName("pickupAllowed")
    val pickupAllowed: Boolean
)
