package dk.ralledex.app.ui.createbooking.payment

import dk.ralledex.app.common.translation.Translation

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that is performed when the payment for a booking
 * has failed. Shows the default booking error and dismisses the view.
 */
internal object ShowBookingErrorAction : (view: BookingPaymentView) -> Unit {
    /**
     * Always uses the fixed booking error text; ShowMessageAndDismissAction takes a custom
     * message.
     */
    override fun invoke(view: BookingPaymentView) {
        view.showError(Translation.ordersetup.errorCouldNotCompleteBooking)
        view.dismiss()
    }
}
