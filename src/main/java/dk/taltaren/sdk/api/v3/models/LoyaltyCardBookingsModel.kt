/*
 * Holds a loyalty entry for a booking: booking and job ids, a loyalty index, loyalty amount,
 * creation time and discount percentage, each nullable and null by default.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class LoyaltyCardBookingsModel(
    @field:Json(name = "bookingId") val bookingId: Int? = null,
    @field:Json(name = "jobId") val jobId: Int? = null,
    @field:Json(name = "loyaltyIndex") val loyaltyIndex: Int? = null,
    @field:Json(name = "loyaltyAmount") val loyaltyAmount: Double? = null,
    @field:Json(name = "createdDtm") val createdDtm: LocalDateTime? = null,
    @field:Json(name = "discountPercentage") val discountPercentage: Double? = null
)
