/*
 * Two optional strings, each defaulting to null, so a JSON object may omit either or both.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptFieldModel(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "value")
    val value: String? = null
)
