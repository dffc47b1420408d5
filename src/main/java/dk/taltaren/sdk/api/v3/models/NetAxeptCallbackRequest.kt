/*
 * Request body holding one optional TransactionId string, defaulting to null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetAxeptCallbackRequest(
    @Json(name = "TransactionId")
    val TransactionId: String? = null,
)
