/*
 * Carries the body of a fixed-price estimate request: three required integers for pickup address,
 * setdown address and vehicle type, plus optional trip details that default to null when absent
 * from the JSON.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class EstimateFixPriceRequest(
    @Json(name = "pickupAddressId")
    val pickupAddressId: Int,
    @Json(name = "setdownAddressId")
    val setdownAddressId: Int,
    @Json(name = "vehicleType")
    val vehicleType: Int,
    @Json(name = "taxaNu")
    val taxaNu: FixPriceTaxaNuModel? = null,
    @Json(name = "pickupDtm")
    val pickupDtm: LocalDateTime? = null,
    @Json(name = "addOnList")
    val addOnList: List<Int>? = null,
    @Json(name = "passengerCount")
    val passengerCount: Int? = null,
    @Json(name = "voucherId")
    val voucherId: Int? = null,
    @Json(name = "features")
    val features: FeaturesModel? = null,
)
