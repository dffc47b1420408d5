package dk.ralledex.app.ui.createbooking.payment

import dk.ralledex.app.common.translation.Translation

@Suppress("NOTHING_TO_INLINE")
/**
 * Shows the default booking error message and
 * dismisses the shell.
 */
internal object ShowBookingErrorAndDismissAction : (view: BookingPaymentView) -> Unit {
    /**
     * Same steps as ShowBookingErrorAction; used when a successful response carries no payment
     * data.
     */
    override fun invoke(view: BookingPaymentView) {
        view.showError(Translation.ordersetup.errorCouldNotCompleteBooking)
        view.dismiss()
    }
}
