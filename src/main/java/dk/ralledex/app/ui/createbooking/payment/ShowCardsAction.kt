/*
 * Stateless function object that calls showCards on the given payment view.
 */
package dk.ralledex.app.ui.createbooking.payment

internal object ShowCardsAction : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) = view.showCards()
}
