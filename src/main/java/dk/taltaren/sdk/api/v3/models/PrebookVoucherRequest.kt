/*
 * Holds three required, non-null values with no defaults, so its adapter rejects JSON lacking any
 * of them; tripDateTime carries no zone or offset.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class PrebookVoucherRequest(
    @Json(name = "voucherCode")
    val voucherCode: String,
    @Json(name = "addressId")
    val addressId: Int,
    @Json(name = "tripDateTime")
    val tripDateTime: LocalDateTime

)
