/*
 * Holds the order id, payment id and redirect URI returned when a payment is created; all three
 * are required.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentResponse(
    @Json(name = "orderId") val orderId: String,
    @Json(name = "paymentId") val paymentId: String,
    @Json(name = "mobilePayAppRedirectUri") val mobilePayAppRedirectUri: String
)
