/*
 * Stateless function object that calls setSubmitEnabled(false) on the given payment view.
 */
package dk.ralledex.app.ui.createbooking.payment

internal object DisableSubmitAction : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) = view.setSubmitEnabled(false)
}
