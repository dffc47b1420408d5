/*
 * Holds one vehicle option as Moshi reads it from JSON. Each property maps to the key in its @Json
 * name, so the Kotlin property name reads the key vehicleName. Every property is nullable with a
 * null default, so any key may be absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.PaymentType

@JsonClass(generateAdapter = true)
data class VehicleModel(
    @Json(name = "vehicleType") val vehicleType: Int? = null,
    @Json(name = "vehicleName") val name: String? = null,
    @Json(name = "vehicleDescription") val vehicleDescription: String? = null,
    @Json(name = "price") val price: Double? = null,
    @Json(name = "creditcardPayment") val creditcardPayment: Boolean? = null,
    @Json(name = "fixedPricePayment") val fixedPricePayment: Boolean? = null,
    @Json(name = "prebookMinutesAhead") val prebookMinutesAhead: Int? = null,
    @Json(name = "minimumPassengers") val minimumPassengers: Int? = null,
    @Json(name = "maximumPassengers") val maximumPassengers: Int? = null,
    @Json(name = "allowAddOns") val allowAddOns: Boolean? = null,
    @Json(name = "eta") val eta: EtaModel? = null,
    @Json(name = "callDialog") val callDialog: VehicleCallDialogModel? = null,
    @Json(name = "infoDialog") val infoDialog: VehicleInfoDialogModel? = null,
    @Json(name = "urlIconSelected") val urlIconSelected: String? = null,
    @Json(name = "urlIconNormal") val urlIconNormal: String? = null,
    @Json(name = "supportedPaymentTypes") val supportedPaymentTypes: List<PaymentType>? = null,
)
