/*
 * Turns voucher data from three booking representations into one sealed result: no voucher, a
 * fixed-amount voucher or a percentage voucher. Each mapJob overload checks the voucher number
 * first, then the discount type, and copies both amounts into the chosen case.
 */
package dk.taltaren.sdk.models

import dk.taltaren.sdk.api.v2.responses.JobDto
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.bookingclip.BookingClip

sealed class VoucherStatus {
    companion object {
        /**
         * The v2 job encodes the discount type as an integer: 0 gives Voucher, 1 gives
         * PercentageVoucher, and any other value, such as 2, counts as no voucher.
         */
        fun mapJob(job: JobDto): VoucherStatus = when {
            // A null, empty or whitespace-only number returns NoVoucherUsed before the type is
            // read, and this check lets later branches pass voucherNo as a non-null String.
            job.voucherNo.isNullOrBlank() -> NoVoucherUsed
            job.voucherDiscountType == 0 -> Voucher(
                voucherNo = job.voucherNo,
                typeAmount = job.voucherTypeAmount,
                discountAmount = job.voucherDiscountAmount
            )
            job.voucherDiscountType == 1 -> PercentageVoucher(
                voucherNo = job.voucherNo,
                percentagesOnVoucher = job.voucherTypeAmount,
                discountAmount = job.voucherDiscountAmount
            )
            else -> NoVoucherUsed
        }
        fun mapJob(job: BookingModel): VoucherStatus = when {
            job.voucherNo.isNullOrBlank() -> NoVoucherUsed
            job.voucherDiscountType == BookingModel.VoucherDiscountType.KRONER -> Voucher(
                voucherNo = job.voucherNo,
                typeAmount = job.voucherTypeAmount!!,
                discountAmount = job.voucherDiscountAmount!!
            )
            job.voucherDiscountType == BookingModel.VoucherDiscountType.PERCENT -> PercentageVoucher(
                voucherNo = job.voucherNo,
                percentagesOnVoucher = job.voucherTypeAmount!!,
                discountAmount = job.voucherDiscountAmount!!
            )
            else -> NoVoucherUsed
        }
        /**
         * BookingClip is mapped the same way as BookingModel and compares against BookingModel's
         * VoucherDiscountType enum.
         */
        fun mapJob(job: BookingClip): VoucherStatus = when {
            job.voucherNo.isNullOrBlank() -> NoVoucherUsed
            job.voucherDiscountType == BookingModel.VoucherDiscountType.KRONER -> Voucher(
                voucherNo = job.voucherNo,
                typeAmount = job.voucherTypeAmount!!,
                discountAmount = job.voucherDiscountAmount!!
            )
            job.voucherDiscountType == BookingModel.VoucherDiscountType.PERCENT -> PercentageVoucher(
                voucherNo = job.voucherNo,
                percentagesOnVoucher = job.voucherTypeAmount!!,
                discountAmount = job.voucherDiscountAmount!!
            )
            else -> NoVoucherUsed
        }
    }

    object NoVoucherUsed : VoucherStatus()
    data class Voucher(val voucherNo: String, val typeAmount: Double, val discountAmount: Double) : VoucherStatus()
    /**
     * percentagesOnVoucher takes the same source field that Voucher stores as typeAmount.
     */
    data class PercentageVoucher(val voucherNo: String, val percentagesOnVoucher: Double, val discountAmount: Double) :
        VoucherStatus()
}
