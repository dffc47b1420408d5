package dk.ralledex.app.ui.createbooking.payment

@Suppress("NOTHING_TO_INLINE")
/**
 * An action that updates the cards
 * showing on the payment screen.
 */
internal object UpdateViewAction : (view: BookingPaymentView) -> Unit {
    /**
     * Only the cards are updated; other view state is left as is.
     */
    override fun invoke(view: BookingPaymentView): Unit = view.updateCards()
}
