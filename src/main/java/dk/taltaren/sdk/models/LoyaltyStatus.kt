/*
 * Turns the loyalty fields of three different job or booking shapes into one sealed result:
 * LoyaltyUsed with the used and discount amounts, or NoLoyalty.
 */
package dk.taltaren.sdk.models

import dk.taltaren.sdk.api.v2.responses.JobDto
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.bookingclip.BookingClip

sealed class LoyaltyStatus {
  data class LoyaltyUsed(
      val amount: Double,
      val discountAmount: Double
  ) : LoyaltyStatus()
  object NoLoyalty : LoyaltyStatus()

  companion object {
    fun mapJob(job: JobDto): LoyaltyStatus = if (job.useAsLoyalty) LoyaltyUsed(job.loyaltyAmount, job.loyaltyDiscountAmount) else NoLoyalty
    /**
     * A null useAsLoyalty counts as false and gives NoLoyalty; when it is true, both amounts must
     * be non-null or the !! throws, as in the BookingClip overload.
     */
    fun mapJob(job: BookingModel): LoyaltyStatus =
        if (job.useAsLoyalty == true) LoyaltyUsed(job.loyaltyAmount!!, job.loyaltyDiscountAmount!!) else NoLoyalty

    fun mapJob(job: BookingClip): LoyaltyStatus =
        if (job.useAsLoyalty == true) LoyaltyUsed(job.loyaltyAmount!!, job.loyaltyDiscountAmount!!) else NoLoyalty
  }
}
