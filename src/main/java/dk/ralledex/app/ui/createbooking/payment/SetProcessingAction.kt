package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
        /**
         * An action that sets whether or not the payment view is processing.
         *
         * @param [processing] whether or not the view should be processing.
         */
internal class SetProcessingAction(
    private val processing: Boolean
) : (view: BookingPaymentView) -> Unit {
    /**
     * The flag is fixed at construction; a new instance is needed to switch processing back.
     */
    override fun invoke(view: BookingPaymentView) =
        view.setProcessing(processing)
}
