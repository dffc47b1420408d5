package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that reloads the current payment form.
 */
internal object ReloadScreenAction : (view: BookingPaymentView) -> Unit {
    /**
     * Calls reloadPaymentForm, exactly like ReloadPaymentFormAction.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.reloadPaymentForm()
}
