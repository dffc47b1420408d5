/*
 * Extension functions turn a LoyaltyCardModel and its nested bookings into a LoyaltyCard holding
 * LoyaltyRide entries. Fields are passed positionally, with no null checks.
 */
package mapper

import dk.taltaren.sdk.api.v3.models.LoyaltyCardBookingsModel
import dk.taltaren.sdk.api.v3.models.LoyaltyCardModel
import dk.taltaren.sdk.models.LoyaltyCard
import dk.taltaren.sdk.models.LoyaltyRide

object LoyaltyCardMapper {

    fun LoyaltyCardModel.map(): LoyaltyCard {
        // A null loyaltyBookings list stays null; otherwise each booking is mapped through
        // mapBooking, in the same order.
        return LoyaltyCard(
                loyaltyCardId,
                bookingsOnCard,
                accumulatedLoyaltyAmount,
                loyaltyCanBeUsed,
                expireDate,
                loyaltyBookings?.map { it.mapBooking() }
        )
    }

    private fun LoyaltyCardBookingsModel.mapBooking(): LoyaltyRide {
        return LoyaltyRide(
                bookingId,
                jobId,
                loyaltyIndex,
                createdDtm,
                loyaltyAmount,
                discountPercentage
        )
    }
}
