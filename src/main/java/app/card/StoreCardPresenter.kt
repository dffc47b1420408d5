/*
 * Runs the card-storing step of onboarding. showCardRegistration hands the view the payment config
 * and a registration callback. When the payment SDK calls that callback, a transaction is
 * registered on the IO dispatcher and the SDK is told either the transaction ID and redirect URI
 * or a failure. Later, storeCard stores the card for a transaction ID, records analytics and
 * navigates on success, or shows an error for each failure kind. Calls on the view go through
 * runWhenResumed.
 */
package app.card

import logging.Logger
import android.content.Context
import android.net.Uri
import api.adapters.NetworkResult
import app.payment2.PaymentRegistrar
import app.payment2.StoreCardInteractor
import app.ui2.BaseViewModel
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingNavigator
import eu.quamera.pia.card.CardTokenizationRegistration
import eu.quamera.pia.card.TransactionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.PaymentConfigProvider
import analytics.AnalyticsHelper

class StoreCardPresenter(private val paymentEnvironment: PaymentConfigProvider, private val storeCardInteractor: StoreCardInteractor, private val navigator: OnboardingNavigator, private val analyticsHelper: AnalyticsHelper, private val registerTransactionInteractor: PaymentRegistrar) : BaseViewModel<StoreCardView>() {

  /**
   * The SDK triggers this. The result always goes back through the callback, on the Main
   * dispatcher.
   */
  private val tokenRegistration = object : CardTokenizationRegistration {
    override fun registerPayment(callbackWithTransaction: TransactionCallback) {
      Logger.instance.info("RegisterToken: $callbackWithTransaction")
      scope.launch(Dispatchers.Main) {
        try {
          val purchase = withContext(Dispatchers.IO) { registerTransactionInteractor.registerPaymentCard() }

          // apply returns the non-null purchase, so failure is sent only when registration returns
          // null. A null transactionId is sent as an empty string.
          purchase?.apply {
            callbackWithTransaction.successWithTransactionIDAndRedirectURL(transactionId.orEmpty(), Uri.parse(redirectOk))
          } ?: callbackWithTransaction.failureWithError(null)
        } catch (e: Throwable) {
          // Any Throwable, including coroutine cancellation, is reported as a failure with no
          // error value.
          callbackWithTransaction.failureWithError(null)
        }
      }
    }
  }

  fun showCardRegistration() = runWhenResumed {
    showMerchantInfo(paymentEnvironment.getPaymentConfig(), tokenRegistration)
  }

  /**
   * Returns the launched Job. The loading indicator is set before the IO call and cleared after
   * whichever result branch runs.
   */
  fun storeCard(transactionId: String, context: Context) = scope.launch {
    runWhenResumed { setLoading(true) }

    when (val result = withContext(Dispatchers.IO) { storeCardInteractor.storeCard(transactionId) }) {
      is NetworkResult.Success -> {
        val card = result.value

        // Both analytics events fire before navigation to the CardStored screen.
        analyticsHelper.trackCardStored()
        analyticsHelper.logCardAdded()

        navigator.navigateTo(OnboardingNavigator.Screen.CardStored)
      }
      is NetworkResult.BadRequest -> {
        navigator.showError(result.error)
      }
      is NetworkResult.ThrowableError -> {
        navigator.showError(result.throwable.message)
      }
      // NetworkFailure is a singleton, so it is matched without is. Its message comes from a
      // string resource, which is why storeCard takes a Context.
      NetworkResult.NetworkFailure -> {
        navigator.showError(context.getString(R.string.network_failure))
      }
      is NetworkResult.ServerError -> {
        navigator.showError(result.error)
      }
      is NetworkResult.TextError -> {
        navigator.showError(result.error)
      }
      is NetworkResult.ForbiddenRequest -> {
        navigator.showError(result.error)
      }
    }

    runWhenResumed { setLoading(false) }
  }
}
