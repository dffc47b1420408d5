/*
 * Runs the add-card step of onboarding. storeCard launches a coroutine that raises the loading
 * flag and awaits StoreCardInteractor.storeCard. It then maps the ApiResult either to analytics
 * tracking plus navigation to the CardAdded step, or to an error shown through NavigatorEvents.
 * The view observes loading and reads paymentSession, which the PaymentEnvironment supplies once,
 * when the view model is built.
 */
package dk.ralledex.app.ui.onboarding.addcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.taltaren.sdk.api.v3.models.PaymentStoreModel
import analytics.AnalyticsHelper
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.services.payment.PaymentEnvironment
import dk.ralledex.app.services.payment.RegisterCardPaymentHandler
import dk.ralledex.app.ui.onboarding.NavigatorEvents
import platform.booking.core.data.api.result.ApiResult
import app.payment2.StoreCardInteractor
import kotlinx.coroutines.launch

class AddCreditCardViewModel(
  paymentEnvironment: PaymentEnvironment,
  val registerCardPaymentHandler: RegisterCardPaymentHandler,
  private val navigator: NavigatorEvents,
  private val storeCardInteractor: StoreCardInteractor,
  private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

  /**
   * Written with postValue so updates reach observers on the main thread; the view only gets the
   * read-only loading.
   */
  private val loadingState = MutableLiveData<Boolean>()
  internal val loading: LiveData<Boolean> = loadingState
  internal val paymentSession = paymentEnvironment.paymentSession()

  fun onBack() = navigator.goBack()

  fun storeCard() {
    viewModelScope.launch {
      loadingState.postValue(true)
      // The when covers each result variant. Only the success branch records the card-stored and
      // onboarding-progress events, so analytics fire only when the card was stored.
      when (val it = storeCardInteractor.storeCard()) {
        is ApiResult.SurveyResultSuccess -> {
          val response = it.data as PaymentStoreModel
          analyticsHelper.trackCardStored()
          analyticsHelper.trackOnboardingProgress()
          navigator.navigate(NavigatorEvents.Step.CardAdded)
        }

        is ApiResult.SurveyResultError -> navigator.showError(it.message)
        is ApiResult.SurveyResultException -> navigator.showError(it.throwable.message)
        // This variant carries no message, so a translated connection-error text is shown instead.
        ApiResult.SurveyResultConnectionError -> navigator.showError(Translation.error.connectionError)
        is ApiResult.SurveyResultFailure -> navigator.showError(it.message)
        is ApiResult.SurveyResultWarning -> navigator.showError(it.message)
        is ApiResult.SurveyResultUnknown -> navigator.showError(it.message)
      }
      // Reached after every branch, so the loading flag clears on both success and error.
      loadingState.postValue(false)
    }
  }

}
