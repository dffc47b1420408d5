/*
 * Presenter for the payment-method screen that turns callbacks from the card list, the account
 * list and the payment listener into PaymentManager, voucher and booking-state changes, then asks
 * the attached PaymentView to redraw. Card fetches run on the IO dispatcher inside scope and
 * report back on Main, and every view call goes through runWhenResumed. attachView must run first:
 * it sets the baseline payment type used by hasPaymentTypeChanged, subscribes to error events and
 * the user LiveData, and starts the first card load. selectedCard is shared state written by
 * onCardSelected and read by deleteSelectedCard.
 */
package dk.ralledex.app.ui.payment.paymentmethod

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import dk.taltaren.sdk.api.realmmodels.UserAccount
import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.api.v3.models.PaymentStoreModel
import dk.taltaren.sdk.api.v3.models.UserRoleModel
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.taltaren.sdk.managers.PaymentManager
import dk.taltaren.sdk.managers.PaymentType
import dk.taltaren.sdk.models.User
import dk.taltaren.sdk.models.VerificationState
import analytics.AnalyticsHelper
import dk.ralledex.app.base.MvpViewModel
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.core.events.CardsChangedEvent
import dk.ralledex.app.core.events.ErrorEvent
import dk.ralledex.app.core.events.EventBus
import dk.ralledex.app.core.payment.PaymentEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.core.common.data.network.result.ApiResult
import app.payment2.CardsInteractor
import app.payment2.DeleteCardInteractor
import app.payment2.StoreCardInteractor
import app.user.LoginResult
import app.user.LoginTaxaNuInteractor
import app.user.RemoveTaxaNuUserInteractor
import app.repository2.UserRepository
import app.repository2.VoucherRepo

class PaymentPresenter(
  private val userRepository: UserRepository,
  private val voucherRepo: VoucherRepo,
  private val cardsInteractor: CardsInteractor,
  private val deleteCardInteractor: DeleteCardInteractor,
  private val paymentEnvironment: PaymentEnvironment,
  private val paymentManager: PaymentManager,
  private val storeCardInteractor: StoreCardInteractor,
  private val loginTaxaNuInteractor: LoginTaxaNuInteractor,
  private val removeTaxaNuUserInteractor: RemoveTaxaNuUserInteractor,
  private val analyticsHelper: AnalyticsHelper,
  private val bookingCreationManager: BookingCreationManager
) : MvpViewModel<PaymentView>(),
  PaymentListener,
  PaymentMethodAdapter.Listener,
  AccountsListener,
  MonthSection {

  /**
   * Card marked for deletion by onCardSelected, separate from the payment card that
   * onCardPaymentSelected hands to paymentManager.
   */
  private var selectedCard: Card? = null
  /**
   * Whether the most recently chosen payment type differs from currentPaymentType, the baseline
   * captured in attachView.
   */
  private var paymentTypeChanged: Boolean = false
  private var currentPaymentType: PaymentType = PaymentType.Default

  /**
   * Blocks the caller and shows the unverified notice only when a user is loaded and is not
   * Verified; with no user loaded it returns true, so the action goes ahead.
   */
  private fun checkUserVerified(): Boolean {
    val currentUser = userRepository.user.value
    if (currentUser != null && currentUser.verificationState != VerificationState.Verified) {
      m.a.a.c("Boo - User MUST be verified!!! - cash only")
      runWhenResumed {
        it.showUnverified()
      }
      return false
    }
    return true
  }

  /**
   * Overwrites the flag instead of accumulating it, so choosing another type and then the baseline
   * type again leaves it false.
   */
  private fun updatePaymentTypeChanged(paymentType: PaymentType) {
    paymentTypeChanged = paymentType != currentPaymentType
  }

  /**
   * Fire-and-forget load that shows the spinner before the fetch and hides it after the new list
   * is shown.
   */
  private fun refreshCards() {
    scope.launch(Dispatchers.Main) {
      runWhenResumed { it.showLoading() }
      val cards = withContext(Dispatchers.IO) { cardsInteractor.getCards() }
      runWhenResumed {
        it.showCards(cards)
        it.hideLoading()
      }
    }
  }

  private fun showTaxaNuLogin() {
    runWhenResumed {
      it.showTaxaNuLoginScreen()
    }
  }

  fun login(username: String, password: String) {
    scope.launch(Dispatchers.Main) {
      runWhenResumed { it.showProcessing() }
      val result = withContext(Dispatchers.IO) {
        loginTaxaNuInteractor.login(username, password)
      }
      // Only an Error result shows the translated message; every outcome ends by hiding the
      // processing indicator.
      if (result is LoginResult.Error) {
        runWhenResumed {
          it.showError(Translation.taxanulogin.errorLogin)
        }
      }
      runWhenResumed { it.hideProcessing() }
    }
  }

  fun deleteSelectedCard(): Job = scope.launch(Dispatchers.Main) {
    runWhenResumed { it.showLoading() }
    // Local snapshot so that a card selected during the IO calls does not change which card is
    // deleted; with nothing selected, the method only hides the spinner.
    val savedSelectedCard = selectedCard
    if (savedSelectedCard == null) {
      selectedCard = null
      runWhenResumed { it.hideLoading() }
      return@launch
    }
    withContext(Dispatchers.IO) {
      deleteCardInteractor.deleteCard(savedSelectedCard)
    }
    // The list is fetched again after deletion so the view drops the removed card.
    val cards = withContext(Dispatchers.IO) { cardsInteractor.getCards() }
    runWhenResumed { it.showCards(cards) }
    selectedCard = null
    runWhenResumed { it.hideLoading() }
  }

  /**
   * Does not show the spinner itself but hides it, so it can end a loading state started
   * elsewhere.
   */
  fun forceRefreshCards(): Job = scope.launch(Dispatchers.Main) {
    val cards = withContext(Dispatchers.IO) { cardsInteractor.getCards() }
    runWhenResumed {
      it.showCards(cards)
      it.hideLoading()
    }
  }

  fun areCredentialsValid(username: String, password: String): Boolean {
    // TextUtils.isEmpty treats null and "" as empty; a whitespace-only value such as " " still
    // counts as valid.
    return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)
  }

  fun isLimboUser(): Boolean {
    // Returns false when no user is loaded yet.
    val currentUser = userRepository.user.value
    return currentUser?.userRoleModel == UserRoleModel.LIMBO
  }

  override fun attachView(view: PaymentView, lifecycleOwner: LifecycleOwner) {
    super.attachView(view, lifecycleOwner)
    paymentTypeChanged = false
    // Falls back to Default when the LiveData has no value yet, so a later Default choice counts
    // as unchanged.
    currentPaymentType = paymentManager.paymentType.value ?: PaymentType.Default

    // Any ErrorEvent cancels the payment in progress and posts CardsChangedEvent so that listeners
    // reload their cards.
    EventBus.subscribe(scope, ErrorEvent::class.java) {
      paymentManager.cancelPayment()
      EventBus.post(CardsChangedEvent())
    }

    userRepository.user.observe(lifecycleOwner, Observer<User> { user ->
      runWhenResumed {
        // A null user passes a null profile to the view.
        it.showTaxaNuProfile(user?.taxaNuProfile)
      }
    })
    refreshCards()
  }

  fun hasPaymentTypeChanged(): Boolean = paymentTypeChanged

  fun removeTaxaNu() {
    scope.launch(Dispatchers.Main) {
      runWhenResumed { it.showProcessing() }
      val result = withContext(Dispatchers.IO) {
        removeTaxaNuUserInteractor.removeTaxaNu()
      }
      runWhenResumed { it.hideProcessing() }
    }
  }

  /**
   * Only SurveyResultSuccess triggers the card reload and both analytics events; hideLoading runs
   * on every result, while refreshCards runs as its own coroutine with its own spinner.
   */
  fun storeCard() = scope.launch {
    runWhenResumed { it.showLoading() }
    val result = withContext(Dispatchers.IO) {
      storeCardInteractor.storeCard()
    }
    if (result is ApiResult.SurveyResultSuccess) {
      val model: PaymentStoreModel = result.value
      refreshCards()
      analyticsHelper.trackCardStored()
      analyticsHelper.trackPaymentCompleted()
    }
    runWhenResumed { it.hideLoading() }
  }

  fun clearSelectedCard() {
    selectedCard = null
  }

  override fun openUrl(url: String) {
    runWhenResumed {
      it.openUrl(url)
    }
  }

  override fun onLogout() {
    // Compares Default against the baseline, so logging out while a card payment was the baseline
    // marks the type as changed.
    updatePaymentTypeChanged(PaymentType.Default)
    // Checked before voucherRepo.clear(), because after clearing, hasVoucher would no longer
    // report the voucher.
    if (voucherRepo.hasVoucher()) {
      showTaxaNuLogin()
    }
    paymentManager.reset()
    voucherRepo.clear()
    bookingCreationManager.setSelectedAccount(null)
    runWhenResumed { it.refreshPayment() }
  }

  override fun redeemVoucher(code: String) {
    scope.launch {
      // The view is refreshed only from onSuccess.
      voucherRepo.redeem(code, object : VoucherRepo.Callback {
        override fun onSuccess() {
          runWhenResumed { it.refreshPayment() }
        }
      })
    }
  }

  override fun onAddAccountRequested() {
    runWhenResumed { it.showAddAccount() }
  }

  override fun onAddCardRequested() {
    // Same verification gate as card payment and the payment environment, applied before switching
    // to a new card.
    if (!checkUserVerified()) return
    paymentManager.useNewCard()
    runWhenResumed { it.refreshPayment() }
  }

  override fun onCardSelected(card: Card?, position: Int) {
    selectedCard = card
    runWhenResumed { it.showCardSelected() }
  }

  override fun onAccountSelected(userAccount: UserAccount?, position: Int) {
    // A null account leaves paymentManager unchanged, but the view still refreshes.
    if (userAccount != null) {
      paymentManager.setAccount(userAccount)
    }
    runWhenResumed {
      it.refreshPayment()
    }
  }

  override fun onCardPaymentSelected(card: Card?, position: Int) {
    if (!checkUserVerified()) return
    // A null card does nothing beyond the verification check: no flag update and no refresh.
    if (card != null) {
      updatePaymentTypeChanged(
        PaymentType.CardPayment(card)
      )
      paymentManager.setCard(card)
      runWhenResumed {
        it.refreshPayment()
      }
    }
  }

  override fun onPaymentEnvironmentRequested() {
    if (!checkUserVerified()) return
    runWhenResumed {
      it.showPaymentEnvironment(paymentEnvironment.getEnvironment())
    }
  }

  override fun onAccountSwitched(enabled: Boolean) {
    paymentManager.setAccountSwitchEnabled(enabled)
    // Turning the switch off also resets paymentManager.
    if (!enabled) {
      paymentManager.reset()
    }
    // Short delay before the view is refreshed
    scope.launch {
      // The delay is 200 ms and runs inside scope, so it stops if that scope is cancelled.
      delay(200)
      runWhenResumed {
        it.refreshPayment()
      }
    }
  }

  override fun onLoginRequested() {
    runWhenResumed {
      it.showLogin()
    }
  }

  override fun onRegisterRequested() {
    runWhenResumed {
      it.showRegister()
    }
  }
}
