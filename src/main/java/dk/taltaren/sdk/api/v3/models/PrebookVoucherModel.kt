/*
 * Voucher model for Moshi's generated adapter in which every field defaults to null, with
 * DiscountType naming its two JSON values; Moshi ships no ZonedDateTime adapter, so expireDateTime
 * needs one registered.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class PrebookVoucherModel(
        @Json(name = "voucherId")
        val voucherId: Int? = null,
        @Json(name = "voucherNo")
        val voucherNo: String? = null,
        @Json(name = "discountAmount")
        val discountAmount: Double? = null,
        @Json(name = "discountType")
        val discountType: DiscountType? = null,
        @Json(name = "expireDateTime")
        val expireDateTime: ZonedDateTime? = null
) {
    /**
     * Constant value strings match their JSON names.
     */
    @JsonClass(generateAdapter = false)
    enum class DiscountType(
            val value: String
    ) {
        @Json(name = "kroner")
        KRONER("kroner"),
        @Json(name = "percent")
        PERCENT("percent")
    }
}
