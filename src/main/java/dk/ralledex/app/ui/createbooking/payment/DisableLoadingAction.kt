package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
        /**
         * An action that hides the loading state in the view.
         */
internal object DisableLoadingAction : (view: BookingPaymentView) -> Unit {
    /**
     * Stateless singleton, so the same instance can be queued repeatedly.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.setLoading(false)
}
