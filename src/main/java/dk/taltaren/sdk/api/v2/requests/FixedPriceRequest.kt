/*
 * Describes a fixed-price request between two address ids; every property keeps its own name as
 * its key except earlyBird, sent as FBearlyBird.
 */
package dk.taltaren.sdk.api.v2.requests

import com.google.gson.annotations.SerializedName

/**
 * Only username, password, pickupDTM and voucherId may be null; attributesList and themeList are
 * each one string.
 */
data class FixedPriceRequest(
    val uniqueIdentifier: String,
    val pickupAddressId: Int,
    val setdownAddressId: Int,
    val username: String?,
    val password: String?,
    val anonymousUser: Boolean,
    val pickupDTM: String?,
    val attributesList: String,
    val themeList: String,
    val passengerCount: Int,
    val voucherId: Int?,
    val useAsLoyalty: Boolean,
    @SerializedName("FBearlyBird")
    val earlyBird: Boolean,
    val useFreeBike: Boolean
)
