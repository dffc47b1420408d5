package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Create booking request body.
 */
@JsonClass(generateAdapter = true)
data class CreateBookingRequest(
    @Json(name = "pickupAddressId") val pickupAddressId: Int,
    @Json(name = "appBuildNumber") val appBuildNumber: Int,
    @Json(name = "bookingToken") val bookingToken: String,
    @Json(name = "payment") val payment: PaymentTypeModel? = null,
    @Json(name = "taxaNuProfile") val taxaNuProfile: TaxaNuCreateBookingModel? = null,
    @Json(name = "note") val note: String? = null,
    @Json(name = "addOnList") val addOnList: List<Int>? = null,
    @Json(name = "vehicleType") val vehicleType: Int? = null,
    @Json(name = "passengerCount") val passengerCount: Int? = null,
    @Json(name = "passengerName") val passengerName: String? = null,
    @Json(name = "prebookDateTime") val prebookDateTime: LocalDateTime? = null,
    @Json(name = "setDownAddressId") val setDownAddressId: Int? = null,
    @Json(name = "fixPriceToken") val fixPriceToken: String? = null,
    @Json(name = "eta") val eta: EtaModel? = null,
    @Json(name = "voucherId") val voucherId: Int? = null,
    @Json(name = "features") val features: FeaturesModel? = null
)
