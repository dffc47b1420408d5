package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that clears any errors from the payment screen.
 */
internal object ClearErrorAction : (view: BookingPaymentView) -> Unit {
    /**
     * Same effect as ClearErrorsAction; either object can be passed to runWhenResumed.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.clearError()
}
