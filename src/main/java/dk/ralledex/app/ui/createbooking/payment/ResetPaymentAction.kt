package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that resets the payment process.
 */
internal object ResetPaymentAction : (view: BookingPaymentView) -> Unit {
    /**
     * Stateless singleton; each invocation calls resetPayment on the given view.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.resetPayment()
}
