/*
 * Holds a fixed-price estimate as an optional token and amount, mapped to JSON by Moshi.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstimatedFixPriceModel(
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "amount")
    val amount: Double? = null,
)
