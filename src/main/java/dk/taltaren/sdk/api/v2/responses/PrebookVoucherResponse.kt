/*
 * Reports a prebooked voucher: a nullable error, voucher identifiers, a discount amount with an
 * integer type code, and an optional expiry.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error
import java.util.Date

data class PrebookVoucherResponse(
    val error: Error?,
    val voucherId: Int,
    val voucherNo: String?,
    val uniqueIdentifier: String?,
    val discountAmount: Double,
    val discountType: Int,
    val expireDateTime: Date?
)
