/*
 * Stateless function object that calls resetView on the given payment view.
 */
package dk.ralledex.app.ui.createbooking.payment

internal object ResetViewAction : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) = view.resetView()
}
