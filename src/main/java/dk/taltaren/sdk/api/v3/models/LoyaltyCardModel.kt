/*
 * Describes a loyalty card by id, booking count, accumulated loyalty amount, a usable flag, expiry
 * time and a nested list of LoyaltyCardBookingsModel entries; all six properties are nullable and
 * default to null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class LoyaltyCardModel(
    @field:Json(name = "loyaltyBookings") val loyaltyBookings: List<LoyaltyCardBookingsModel>? = null,
    @field:Json(name = "loyaltyCardId") val loyaltyCardId: Int? = null,
    @field:Json(name = "bookingsOnCard") val bookingsOnCard: Int? = null,
    @field:Json(name = "accumulatedLoyaltyAmount") val accumulatedLoyaltyAmount: Double? = null,
    @field:Json(name = "loyaltyCanBeUsed") val loyaltyCanBeUsed: Boolean? = null,
    @field:Json(name = "expireDate") val expireDate: LocalDateTime? = null
)
