/*
 * Holds a payment store reply: a numeric status code and six text fields, from the transaction id
 * to an execution timestamp kept as a string. All are optional and null when their key is absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentStoreModel(
    @Json(name = "responseStatusCode")
    val responseStatusCode: Int? = null,
    @Json(name = "transactionId")
    val transactionId: String? = null,
    @Json(name = "responseCode")
    val responseCode: String? = null,
    @Json(name = "responseSource")
    val responseSource: String? = null,
    @Json(name = "responseText")
    val responseText: String? = null,
    @Json(name = "authorizationId")
    val authorizationId: String? = null,
    @Json(name = "executionTimestamp")
    val executionTimestamp: String? = null,
)
