package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
        /**
         * An action that dismisses the payment sheet.
         */
internal object DismissAction : (view: BookingPaymentView) -> Unit {
    /**
     * Same effect as DismissBookingAction; both only call dismiss on the view.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.dismiss()
}
