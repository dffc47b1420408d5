package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
        /**
         * An action that clears any errors from the view.
         */
internal object DismissLoadingAction : (view: BookingPaymentView) -> Unit {
    /**
     * Same effect as ClearErrorsAction: calls clearError on the view.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.clearError()
}
