/*
 * Function object that passes its fixed message to the payment view's showMessage.
 */
package dk.ralledex.app.ui.createbooking.payment

internal class ShowMessageAction(private val message: String) : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) = view.showMessage(message)
}
