/*
 * Holds a loyalty card's state, with every field nullable; createEmptyCard builds a zeroed,
 * unusable placeholder card.
 */
package dk.taltaren.sdk.models

import java.time.LocalDateTime

data class LoyaltyCard(
    val loyaltyCardId: Int?,
    val bookingsOnCard: Int?,
    val loyaltyAmount: Double?,
    val canBeUsed: Boolean?,
    val expireDate: LocalDateTime?,
    val loyaltyRides: List<LoyaltyRide>?
) {
    companion object {
        /**
         * Every field is zero, false or empty instead of null, except expireDate.
         */
        fun createEmptyCard() = LoyaltyCard(
            0,
            0,
            0.0,
            false,
            null,
            emptyList()
        )
    }

}
