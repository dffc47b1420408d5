/*
 * Shows the loyalty section from the state's payment details, treating a null canBeUsed as false
 * and a null loyaltyAmount as 0.0.
 */
package dk.ralledex.app.ui.createbooking.payment

import dk.ralledex.app.ui.createbooking.BookingUiState

internal class ShowLoyaltyAction(private val state: BookingUiState) : (BookingPaymentView) -> Unit {
    override fun invoke(view: BookingPaymentView) = view.showLoyalty(state.paymentDetails().loyaltyCard.canBeUsed ?: false,
            state.paymentDetails().loyaltyCard.loyaltyAmount ?: 0.0)
}
