package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that clears any errors from the view.
 */
internal object ClearErrorsAction : (view: BookingPaymentView) -> Unit {
    /**
     * Queued first in the payment flow so stale errors are gone before new ones appear.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.clearError()
}
