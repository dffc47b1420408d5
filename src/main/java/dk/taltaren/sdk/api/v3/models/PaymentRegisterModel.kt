/*
 * Holds a payment registration reply: a status code, a transaction id and two redirect strings,
 * each optional and null when absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRegisterModel(
    @Json(name = "responseStatusCode")
    val responseStatusCode: Int? = null,
    @Json(name = "transactionId")
    val transactionId: String? = null,
    @Json(name = "redirectOk")
    val redirectOk: String? = null,
    @Json(name = "redirectCancel")
    val redirectCancel: String? = null
)
