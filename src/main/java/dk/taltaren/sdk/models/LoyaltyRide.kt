/*
 * Holds one loyalty entry for a ride, with every field nullable.
 */
package dk.taltaren.sdk.models

import java.time.LocalDateTime

data class LoyaltyRide(
    val bookingId: Int?,
    val jobId: Int?,
    val loyaltyIndex: Int?,
    val createdDTM: LocalDateTime?,
    val loyaltyAmount: Double?,
    val discountPercentage: Double?
)
