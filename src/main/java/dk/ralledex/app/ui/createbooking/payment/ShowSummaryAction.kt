/*
 * Stateless function object that calls showSummary on the given payment view.
 */
package dk.ralledex.app.ui.createbooking.payment

internal object ShowSummaryAction : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) = view.showSummary()
}
