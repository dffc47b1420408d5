/*
 * Shows errorText on the payment view, or the translated could-not-complete-booking text when
 * errorText is null.
 */
package dk.ralledex.app.ui.createbooking.payment

import dk.ralledex.app.common.translation.Translation

internal class ShowErrorAction(private val errorText: String?) : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) {
        val text = errorText ?: Translation.ordersetup.errorCouldNotCompleteBooking
        view.showError(text)
    }
}
