package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that reloads the current payment form
 * in the Payment Shell.
 */
internal object ReloadPaymentFormAction : (view: BookingPaymentView) -> Unit {
    /**
     * Same effect as ReloadScreenAction; both call reloadPaymentForm.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.reloadPaymentForm()
}
