/*
 * Holds the three required fields of a payment-creation request; Moshi's generated adapter maps
 * each one to the JSON key of the same name.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentRequest(
    @Json(name = "paymentType") val paymentType: Int,
    @Json(name = "fixPriceToken") val fixPriceToken: String,
    @Json(name = "mobilePayAppRedirectUri") val mobilePayAppRedirectUri: String
)
