/*
 * Dismisses the given payment view; the payment flow runs it when MobilePay is cancelled.
 */
package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * Dismisses the payment shell.
 */
internal object DismissBookingAction : (view: BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView): Unit = view.dismiss()
}
