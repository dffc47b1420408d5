/*
 * Declares what the payment presenter may ask of its screen: update cards and profile, show or
 * hide progress and refresh state, open dialogs, and start the scanner, a URL or card
 * tokenization.
 */
package app.payment.accounts

import mvp.MvpView
import android.util.Pair
import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.api.v2.responses.TaxaNuProfile
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardTokenizationRegistration

interface PaymentView : MvpView {
    fun showStoredCards(storedCards: List<Card>)

    fun requestProgressDialog()

    fun showRefreshingState()

    fun hideProgressDialog()

    fun showInfoDialog()

    fun scheduleAdapterRefresh()

    fun stopRefreshing()

    fun showPaymentFragment()

    fun showAccountProfile(taxaNuProfile: TaxaNuProfile?)

    /**
     * callback defaults to null, so callers may leave it out; the error dialog then only closes.
     */
    fun showError(error: String, callback: (() -> Unit)? = null)

    fun showAddCardDialog()

    fun promptCardRemoval()

    fun showCancelPaymentDialog()

    fun openBarcodeScanner()

    fun openUrl(url: String)

    fun startCardTokenization(
        merchantInfo: Pair<String, PiaSDK.Environment>,
        registration: CardTokenizationRegistration,
    )
}
