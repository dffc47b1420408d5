/*
 * Holds a loyalty card lookup: card totals, whether loyalty is usable, an optional expiry, the
 * card's rides, and a nullable error.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error
import dk.taltaren.sdk.models.LoyaltyRide
import java.time.LocalDateTime

data class GetLoyaltyCardResponse(
  val error: Error?,
  val loyaltyCardID: Int,
  val bookingsOnCard: Int,
  val accumulatedLoyaltyAmount: Double,
  val loyaltyCanBeUsed: Boolean,
  val expireDate: LocalDateTime?,
  val loyaltyCard: List<LoyaltyRide>
)
