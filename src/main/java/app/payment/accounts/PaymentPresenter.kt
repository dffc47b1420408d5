/*
 * Runs the payment-method picker: it tracks whether a card, an account, no method or the default
 * is chosen, pushes each choice to PaymentManager and mirrors it in paymentTypeData for the view.
 * Card loading, storing, deleting, voucher posting and account login and logout run in scope, with
 * network work on Dispatchers.IO and view updates wrapped in runWhenResumed. bindView must run
 * first, because it takes the baseline payment type, subscribes to CloseEvent and user updates,
 * and loads the cards. paymentChanged is cleared on bind, recomputed by each setPaymentType and
 * read through isPaymentChanged.
 */
package app.payment.accounts

import analytics.AnalyticsHelper
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import api.adapters.NetworkResult
import dk.ralledex.app.R
import app.auth.PaymentManager
import app.auth.PickState
import app.model.CloseEvent
import app.model.PaymentEvent
import app.payment2.CardsInteractor
import app.payment2.DeleteCardInteractor
import app.payment2.PaymentRegistrar
import app.payment2.StoreCardInteractor
import app.repository2.UserRepository
import app.repository2.VoucherRepo
import app.ui2.BaseViewModel
import app.user.LoginResult
import app.user.LoginTaxaNuInteractor
import app.user.LogoutResult
import app.user.RemoveTaxaNuUserInteractor
import booking.BookingCreationManager
import dk.taltaren.sdk.api.realmmodels.UserAccount
import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.api.v3.models.PaymentRegisterModel
import dk.taltaren.sdk.api.v3.models.PaymentStoreModel
import dk.taltaren.sdk.models.User
import dk.taltaren.sdk.models.VerificationState
import eu.quamera.pia.card.CardTokenizationRegistration
import eu.quamera.pia.card.TransactionCallback
import eventbus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import model.AccountType
import payment.BackHandler
import payment.PaymentConfigProvider

class PaymentPresenter constructor(
    private val userRepository: UserRepository,
    private val voucherRepo: VoucherRepo,
    private val cardsInteractor: CardsInteractor,
    private val deleteCardInteractor: DeleteCardInteractor,
    private val paymentEnvironment: PaymentConfigProvider,
    private val paymentManager: PaymentManager,
    private val storeCardInteractor: StoreCardInteractor,
    private val loginTaxaNuInteractor: LoginTaxaNuInteractor,
    private val removeTaxaNuUserInteractor: RemoveTaxaNuUserInteractor,
    private val analyticsHelper: AnalyticsHelper,
    private val bookingCreationManager: BookingCreationManager,
    private val registerTransactionInteractor: PaymentRegistrar,
) : BaseViewModel<PaymentView>(), PaymentMethodAdapter.PaymentCardCallback, PaymentAccountAdapter.AccountCallback, VoucherAdapter.VoucherCallback, BackHandler {

    /**
     * Set by onCardDeleted and read by deleteCard, which clears it afterwards; clearSelectedCard
     * also clears it.
     */
    private var selectedCard: Card? = null
    private var paymentChanged: Boolean = false
    /**
     * Baseline taken from PaymentManager in bindView; setPaymentType compares against it and
     * restorePaymentType reverts to it.
     */
    private var currentPaymentType: PickState = PickState.IdleState
    private val paymentTypeData = MutableLiveData<PickState>(currentPaymentType)
    /**
     * Seeded once at construction and never written again in this class, so it keeps the enabled
     * flag as it was when the presenter was created.
     */
    private val cashOnlyData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(paymentManager.isTaxAnuEnabled)
    override fun getPaymentState(): LiveData<PickState> = paymentTypeData


    /**
     * Passed to startCardTokenization; the tokenization side calls registerPayment and expects the
     * callback to be told the transaction id and redirect URL, or a failure.
     */
    private val tokenRegistration: CardTokenizationRegistration = object : CardTokenizationRegistration {
        override fun registerPayment(callbackWithTransaction: TransactionCallback) {
            Logger.info("RegisterToken: " + callbackWithTransaction)

            scope.launch(Dispatchers.Main) {
                try {
                    val model: PaymentRegisterModel? = withContext(Dispatchers.IO) {
                        return@withContext registerTransactionInteractor.registerPaymentCard()
                    }
                    // A null model reports failure, and let is then skipped; a missing
                    // transactionId is sent as an empty string but still counts as success.
                    if (model == null) callbackWithTransaction.failureWithError(null)
                    model?.let { paymentRegisterModel ->
                        val transactionId: String = paymentRegisterModel.transactionId ?: ""
                        callbackWithTransaction.successWithTransactionIDAndRedirectURL(transactionId, Uri.parse(paymentRegisterModel.redirectOk))
                    }
                } catch (e: Throwable) {
                    // Any exception from registration is reported as a failure without an error
                    // object.
                    callbackWithTransaction.failureWithError(null)
                }
            }

        }
    }

    /**
     * Same as forceRefreshCards except that it shows the refreshing state before loading.
     */
    private fun refreshCards() {
        scope.launch(Dispatchers.Main) {
            runWhenResumed { showRefreshingState() }

            val cards: List<Card> = withContext(Dispatchers.IO) {
                return@withContext cardsInteractor.getCards()
            }

            runWhenResumed {
                showStoredCards(cards)
                stopRefreshing()
            }
        }
    }

    /**
     * Falls back to IdleState when the live data holds no value.
     */
    private fun applyPaymentType() {
        paymentManager.setPaymentType(paymentTypeData.value ?: PickState.IdleState)
    }


    private fun showCardsView() {
        runWhenResumed { scheduleAdapterRefresh() }
    }

    /**
     * Returns true when no user is loaded; only a loaded user that is not Verified blocks, and
     * that case also opens the payment fragment.
     */
    private fun isUserVerified(): Boolean {
        val user: User? = userRepository.userData.value

        if (user != null) {
            if (user.verificationState != VerificationState.Verified) {
                Logger.warn("Boo - User MUST be verified!!! - cash only")
                runWhenResumed { showPaymentFragment() }
                return false
            }
        }
        return true
    }


    /**
     * Change is measured against the bind-time baseline, not the previous pick. Example: baseline
     * IdleState, a card is picked so paymentChanged is true, then the default is picked again so
     * it is false, provided the enabled flag still matches cashOnlyData.
     */
    private fun setPaymentType(paymentType: PickState) {
        paymentChanged = (currentPaymentType != paymentType) || cashOnlyData.value != paymentManager.isTaxAnuEnabled
        paymentTypeData.value = paymentType
        paymentManager.setPaymentType(paymentType = paymentType)
    }

    override fun bindView(view: PaymentView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)
        paymentChanged = false
        currentPaymentType = paymentManager.paymentType.value ?: PickState.IdleState

        // Keeps the view's state in line with the manager before any callbacks arrive.
        paymentTypeData.value = currentPaymentType

        // On close, the picked type is applied and saved, then others get a PaymentEvent.
        FlowBus.register(scope, CloseEvent::class.java) {
            handleCardEvent(it)
        }

        // Observed with the lifecycle owner, so profile updates stop when the view's lifecycle
        // ends.
        userRepository.userData.observe(lifecycleOwner, Observer { user ->
            handleUserUpdate(user)

        })

        refreshCards()
    }

    private fun handleCardEvent(e: CloseEvent) {
        applyPaymentType()
        paymentManager.savePaymentType()
        FlowBus.post(PaymentEvent())
    }

    private fun handleUserUpdate(user: User?) {
        runWhenResumed { showAccountProfile(user?.taxaNuProfile) }
    }


    /**
     * Shows a progress dialog around the logout call and hides it whatever the result.
     */
    fun removeTaxaNu() {
        scope.launch(Dispatchers.Main) {

            runWhenResumed { requestProgressDialog() }

            val removeTaxaNuResult: LogoutResult = withContext(Dispatchers.IO) {
                return@withContext removeTaxaNuUserInteractor.logout()
            }
            runWhenResumed { hideProgressDialog() }
        }
    }


    /**
     * Launched without a dispatcher argument, so it uses the scope's default. Only a Success
     * result refreshes the cards and records both analytics events; stopRefreshing runs in every
     * case that does not throw.
     */
    fun storeCard(transactionId: String) = scope.launch() {
        runWhenResumed { showRefreshingState() }

        val networkResult: NetworkResult<PaymentStoreModel> = withContext(Dispatchers.IO) {
            return@withContext storeCardInteractor.storeCard(transactionId)
        }

        if (networkResult is NetworkResult.Success<PaymentStoreModel>) {
            val paymentStoreModel: PaymentStoreModel = networkResult.value
            forceRefreshCards()
            analyticsHelper.trackCardStored()
            analyticsHelper.trackPaymentStored()
        }

        runWhenResumed { stopRefreshing() }
    }

    fun clearSelectedCard() {
        selectedCard = null
    }

    override fun onLinkClicked(url: String) {
        runWhenResumed { openUrl(url) }
    }

    /**
     * Resets to IdleState and drops any voucher and price index; the cards view is refreshed first
     * only when a voucher was present.
     */
    override fun onDefaultSelected() {
        setPaymentType(PickState.IdleState)
        if (voucherRepo.hasVoucher) {
            showCardsView()
        }


        voucherRepo.clear()
        bookingCreationManager.setPriceIndex(null)

        runWhenResumed { scheduleAdapterRefresh() }
    }

    fun addAccount(username: String, password: String, context: Context) {
        scope.launch(Dispatchers.Main) {
            runWhenResumed { requestProgressDialog() }

            val loginResult: LoginResult = withContext(Dispatchers.IO) {
                return@withContext loginTaxaNuInteractor.login(username, password)
            }

            // Only Failure shows an error; the progress dialog is hidden on every result.
            if (loginResult is LoginResult.Failure) {
                runWhenResumed { showError(context.getString(R.string.LOGIN_FAILED)) }
            }

            runWhenResumed { hideProgressDialog() }
        }
    }


    /**
     * The adapter is refreshed only when the voucher callback reports success.
     */
    override fun onCodeEntered(code: String) {
        scope.launch {
            voucherRepo.postCode(code, object : VoucherRepo.VoucherCallback {
                override fun onSuccess() {
                    runWhenResumed { scheduleAdapterRefresh() }
                }
            })
        }
    }

    override fun onLoginRequested() {
        runWhenResumed { showAddCardDialog() }
    }

    /**
     * Changes only the manager; paymentTypeData and paymentChanged stay as they are.
     */
    fun restorePaymentType() {
        paymentManager.setPaymentType(currentPaymentType)
    }

    override fun onNoneSelected() {
        // An unverified user cannot pick no method.
        if (!isUserVerified()) return

        setPaymentType(PickState.EmptyState)
        runWhenResumed { scheduleAdapterRefresh() }
    }

    /**
     * With no selectedCard nothing is deleted or reloaded, but the refreshing state is still shown
     * and then stopped.
     */
    fun deleteCard() = scope.launch(Dispatchers.Main) {
        runWhenResumed { showRefreshingState() }

        selectedCard?.let {

            withContext(Dispatchers.IO) {
                deleteCardInteractor.deleteCard(it)
            }

            // The list is fetched again after the delete, so the view shows the server's list
            // rather than a local removal.
            val cards: List<Card> = withContext(Dispatchers.IO) {
                return@withContext cardsInteractor.getCards()
            }
            runWhenResumed { showStoredCards(cards) }
        }

        selectedCard = null

        runWhenResumed { stopRefreshing() }
    }

    /**
     * Only records the card and asks for confirmation; the delete itself happens in deleteCard.
     */
    override fun onCardDeleted(card: Card, position: Int) {
        selectedCard = card
        runWhenResumed { promptCardRemoval() }
    }

    fun forceRefreshCards() = scope.launch(Dispatchers.Main) {
        val cards: List<Card> = withContext(Dispatchers.IO) {
            return@withContext cardsInteractor.getCards()
        }
        runWhenResumed {
            showStoredCards(cards)
            stopRefreshing()
        }
    }

    /**
     * Only empty strings fail; whitespace-only input passes.
     */
    fun isValidCredentials(username: String, password: String): Boolean {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return false
        }
        return true
    }

    override fun onAccountSelected(userAccount: UserAccount, position: Int) {
        setPaymentType(PickState.PickedAccount(userAccount))
        runWhenResumed { scheduleAdapterRefresh() }
    }

    /**
     * Returns false when no user is loaded.
     */
    fun isLimboUser(): Boolean {
        val user: User? = userRepository.userData.value
        if (user?.userRoleModel == AccountType.LIMBO) {
            return true
        }
        return false
    }


    override fun onCardSelected(card: Card, position: Int) {
        // An unverified user stops the selection before the card is used.
        if (!isUserVerified() || card == null) return


        setPaymentType(PickState.PickedCard(card))
        runWhenResumed { scheduleAdapterRefresh() }
    }

    override fun onAddCardClicked() {
        if (!isUserVerified()) return

        // Hands the merchant config and tokenRegistration to the view to start adding a card.
        runWhenResumed { startCardTokenization(merchantInfo = paymentEnvironment.getPaymentConfig(), registration = tokenRegistration) }
    }

    /**
     * Enabling clears the voucher and price index. Disabling while an account is picked drops back
     * to IdleState in both the manager and the live data; otherwise the manager's current type is
     * applied again so that paymentChanged reflects the new flag.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        paymentManager.setTaxAnuEnabled(enabled)
        if (enabled) {
            voucherRepo.clear()
            bookingCreationManager.setPriceIndex(null)
        }

        when {
            !enabled && paymentManager.paymentType.value is PickState.PickedAccount -> {
                val idleAccount: PickState = PickState.IdleState
                paymentManager.setPaymentType(paymentType = idleAccount)
                setPaymentType(idleAccount)
            }
            else -> {
                // A missing value counts as IdleState.
                val current: PickState = paymentManager.paymentType.value ?: PickState.IdleState
                setPaymentType(paymentType = current)
            }
        }
        // The adapter refresh waits 200 ms after the toggle.
        scope.launch {
            delay(200)
            runWhenResumed { scheduleAdapterRefresh() }
        }
    }

    override fun onHelpRequested() {
        runWhenResumed { showInfoDialog() }
    }

    override fun onLogoutRequested() {
        runWhenResumed { showCancelPaymentDialog() }
    }

    /**
     * Read as the BackHandler check for whether the pick differs from the bind-time state.
     */
    override fun isPaymentChanged(): Boolean {
        return paymentChanged
    }


}
