package dk.taltaren.sdk.api.v2.responses

import x4.c_2

/**
 * Every property is non-null with no default, so all eleven values must be supplied; x and y are
 * Int while lat and lng are Double.
 */
data class PickupAddress(
    @c_2("addressId")
    val addressId: Int,
    @c_2("streetName")
    val streetName: String,
    @c_2("streetNumber")
    val streetNumber: Int,
    @c_2("postCode")
    val postCode: Int,
    @c_2("city")
    val city: String,
    @c_2("x")
    val x: Int,
    @c_2("y")
    val y: Int,
    @c_2("lat")
    val lat: Double,
    @c_2("lng")
    val lng: Double,
    @c_2("organisation")
    val organisation: String,
    @c_2("pickupAllowed")
    val pickupAllowed: Boolean
)
