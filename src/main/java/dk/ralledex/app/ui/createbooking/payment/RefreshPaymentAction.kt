/*
 * A view action that calls refreshPayment on the given BookingPaymentView.
 */
package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
internal object RefreshPaymentAction : (view: BookingPaymentView) -> Unit {
    override fun invoke(
        view: BookingPaymentView
    ): Unit = view.refreshPayment()
}
