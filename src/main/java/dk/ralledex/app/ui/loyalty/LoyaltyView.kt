/*
 * Only declarations; an implementer decides how the loading, content and error states replace each
 * other and how the loyalty figures are drawn.
 */
package dk.ralledex.app.ui.loyalty

import dk.taltaren.sdk.models.LoyaltyCard
import mvp.MvpView

/**
 * What LoyaltyPresenter shows on the older loyalty screen.
 */
interface LoyaltyView : MvpView {
    fun showLoadingState()
    fun showContent()
    fun showError(error: String)
    fun showEarnedDiscount(accumulatedLoyaltyAmount: Double)
    fun showDiscountAvailable()
    fun showBookingsLeft(bookingsLeftOnCard: Int)
    fun showLoyaltyCard(loyaltyCard: LoyaltyCard)
}
