/*
 * Holds a prebook voucher's id, number, discount and expiry, built from an API model by the
 * companion's map.
 */
package dk.taltaren.sdk.models

import dk.taltaren.sdk.api.realmmodels.Error
import dk.taltaren.sdk.api.v3.models.PrebookVoucherModel

import java.time.LocalDateTime

/**@suppress */
data class PrebookVoucher(
  val error: Error? = null,
  val voucherId: Int = 0,
  val voucherNo: String? = null,
  val discountAmount: Double = 0.0,
  val discountType: Int? = null,
  val expireDateTime: LocalDateTime? = null,
  var code: String? = null
) {
  /**
   * map turns a missing id into 0 and a missing discount into 0.0, stores discountType as its enum
   * ordinal, and leaves error and code null.
   */
  companion object {
    /**@suppress */
    fun map(response: PrebookVoucherModel): PrebookVoucher = PrebookVoucher(
        voucherId = response.voucherId ?: 0,
        voucherNo = response.voucherNo,
        discountAmount = response.discountAmount ?: 0.0,
        discountType = response.discountType?.ordinal,
        expireDateTime = response.expireDateTime?.toLocalDateTime()
    )
  }
}
