/*
 * Holds a payment record for Moshi's generated adapter: paymentType is required, while cardIndex
 * and the three string ids default to null when absent from the JSON.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentTypeModel(
        @Json(name = "paymentType")
        val paymentType: model.PaymentType,
        @Json(name = "cardIndex")
        val cardIndex: Int? = null,
        @Json(name = "transactionId")
        val transactionId: String? = null,
        @Json(name = "orderId")
        val orderId: String? = null,
        @Json(name = "paymentId")
        val paymentId: String? = null
)
