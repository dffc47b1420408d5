/*
 * Stateless function object that calls hideLoading on the given payment view.
 */
package dk.ralledex.app.ui.createbooking.payment

internal object ClearLoadingAction : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) = view.hideLoading()
}
