package dk.ralledex.app.ui.createbooking.payment

import dk.ralledex.app.common.translation.Translation

@Suppress("NOTHING_TO_INLINE")
/**
 * Shows an error [message], if available, or shows the default
 * order error message and dismisses the payment shell.
 */
internal class ShowMessageAndDismissAction(
    private val message: String?
) : (view: BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) {
        // A null message, such as a throwable without one, falls back to the booking error. The
        // view is dismissed either way.
        view.showError(message ?: Translation.ordersetup.errorCouldNotCompleteBooking)
        view.dismiss()
    }
}
