/*
 * Runs the payment step of booking creation: it follows payment type, user and voucher changes,
 * keeps the submit button text and fixed-price availability in step with a debounced price lookup,
 * and gates the final booking call behind the right authentication. bindView merges LiveData
 * sources into paymentLiveData, whose observer sends each merged BookingUiState to
 * handlePaymentState for the view. A pay tap runs onPayButtonClicked, then processPaymentRequest,
 * then handlePaymentRequest, which for card payments asks for biometrics or a password-based token
 * before createBookingApi runs. Dialogs need an activity passed to setActivity, and they return
 * early once clearActivity has run. loyaltyEnabled is shared by the loyalty toggle, payment-state
 * handling and the fixed-price request.
 */
package dk.ralledex.app.ui.createbooking.payment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dk.ralledex.app.R

import core.app.common.data.remote.result.ApiResult
import app.auth.token.GetAccessTokenInteractor
import app.auth.token.TokenResult
import interactors.booking.CreateBookingInteractor
import interactors.booking.FixedPriceInteractor
import interactors.booking.GetNextOrderIdInteractor
import loyalty.GetLoyaltyProgramInteractor
import loyalty.StartLoyaltyResult
import loyalty.StartLoyaltyInteractor
import core.app.common.domain.seen.SeenInteractor
import app.payment2.StringHolder
import app.repository2.UserRepository
import app.repository2.VoucherRepo

import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import app.auth.DebugManager
import dk.taltaren.sdk.managers.PaymentManager
import dk.taltaren.sdk.managers.PaymentType
import dk.taltaren.sdk.models.User
import dk.taltaren.sdk.models.VerificationState
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.common.utils.DebounceUtils
import app.ui.viewmodels.NewsTickerViewModel
import dk.ralledex.app.features.payment.PaymentHelper
import dk.ralledex.app.platform.biometrics.BiometricsCallback
import dk.ralledex.app.platform.biometrics.BiometricsListener
import dk.ralledex.app.platform.biometrics.BiometricsManager
import dk.ralledex.app.platform.events.EventBus
import dk.ralledex.app.platform.events.VisibilityEvent
import dk.ralledex.app.ui.createbooking.BookingUiState
import dk.ralledex.app.ui.createbooking.FixedPriceState
import dk.ralledex.app.ui.onboarding.OnboardingActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for Booking payment state management.
 */
class BookingPaymentPresenter(
    private var bookingCreationManager: BookingCreationManager,
    private val fixedPriceInteractor: FixedPriceInteractor,
    private val prefs: SharedPreferences,
    private val voucherRepo: VoucherRepo,
    private val newsTickerViewModel: NewsTickerViewModel,
    private val createBookingInteractor: CreateBookingInteractor,
    private val paymentManager: PaymentManager,
    private val seenInteractor: SeenInteractor,
    private val getNextOrderIdInteractor: GetNextOrderIdInteractor,
    private val transactionIdInteractor: StringHolder,
    private val debugManager: DebugManager,
    private val userRepository: UserRepository,
    private val startLoyaltyInteractor: StartLoyaltyInteractor,
    private val biometricsManager: BiometricsManager,
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor
) : MvpBasePresenter<BookingPaymentView>() {

    /**
     * Preference keys read with a default of true, so the warning and the disclaimer stay pending
     * until hideWarning or hideDisclaimer writes false; they outlive this presenter.
     */
    private val warningKey = "WARNING_KEY_FIXED"
    private val disclaimerKey = "DISCLAIMER_KEY_FIXED"

    /**
     * Used by bindView to run the delayed warning check on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Needed for the token and error dialogs, the biometric prompt and onboarding navigation;
     * setActivity and clearActivity set and drop it.
     */
    private var activity: FragmentActivity? = null

    // Loyalty state
    private var loyaltyEnabled: Boolean? = false
    private val loyaltyLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

    // Booking state
    private val paymentLiveData = MediatorLiveData<BookingUiState>().apply { postValue(BookingUiState()) }
    /**
     * Holds fixed-price flags (hasVoucher, usedAsLoyalty, isLaterThenImmediately); each update
     * copies the current value and changes one field.
     */
    private val bookingStateLiveData = MutableLiveData<FixedPriceState>().apply { postValue(FixedPriceState()) }

    // Fixed-price lookups are debounced by 500 ms
    private var debouncedRefresh: (Any) -> Unit = DebounceUtils.debounce<Any>(500L, scope) {
        // The argument passed by triggerDebouncedRefresh is ignored; the lookup reads
        // loyaltyEnabled when it actually runs, so it uses the latest toggle state rather than the
        // state at trigger time.
        callFixedPrice()
    }

    /**
     * Asks the biometrics manager whether the device can authenticate. If it can and an activity
     * is set, it prompts; success creates the booking, and failure only hides the loading state.
     * If it cannot, the password token dialog is used instead, and a rejected token leads to the
     * password error dialog. With no activity set on the biometric path, nothing further happens.
     */
    private fun registerBiometricListener() {

        biometricsManager.checkBiometrics(object : BiometricsListener {
            override fun onChecked(canAuthenticate: Boolean) {


                if (canAuthenticate) {
                    // Local copy so the null check smart-casts and the callback keeps the same
                    // activity even if the field is cleared meanwhile.
                    val activity = activity
                    if (activity != null) {
                        biometricsManager.authenticate(object : BiometricsCallback {
                            override fun onSuccess() {
                                createBookingApi()
                            }

                            override fun onFailure(e1: Exception) {
                                navigateTo { it.hideLoading() }
                            }
                        }, activity)
                    }
                } else {


                    // Device cannot use biometrics, so the entered password is checked by
                    // requesting a token instead.
                    showTokenDialog { success ->
                        if (success) {

                            createBookingApi()
                        } else {

                            showPasswordErrorDialog()
                        }
                    }
                }
            }
        })

    }
    /**
     * Only PaymentType.Card requires authentication before the booking call; every other type goes
     * straight to createBookingApi. For card payments, the biometrics setting picks between the
     * token dialog and the biometric flow.
     */
    private fun handlePaymentRequest() {

        val paymentType = paymentManager.paymentType().value
        if (paymentType is PaymentType.Card) {

            if (biometricsManager.isBiometricsDisabled()) {
                showTokenDialog { success ->
                    if (success) createBookingApi() else showPasswordErrorDialog()
                }
            } else {
                // Any exception while starting the biometric check falls back to the password
                // token dialog, so a card payment can still go ahead.
                try {
                    registerBiometricListener()
                } catch (e: Exception) {
                    m.a.a.b(e)
                    showTokenDialog { success ->
                        if (success) createBookingApi() else showPasswordErrorDialog()
                    }
                }
            }
        } else {
            createBookingApi()
        }
    }

    /**
     * Fetches the fixed price and updates the submit button. It does nothing without a bound view
     * or booking details. If the manager already reports fixed price as unavailable, the button is
     * disabled at once, but the lookup still runs. Errors go to showFixedPriceError. On success
     * the button shows either the price or a disabled-meter text, and the fixed-price toggle
     * follows result.isAvailable.
     */
    private fun callFixedPrice() {
        if (view == null) return
        
        // The booking details value is only used as a guard; the interactor builds its own
        // request.
        val params = bookingCreationManager.bookingDetails().value ?: return
        val isFixedPriceSuccess = bookingCreationManager.isFixedPriceAvailable()
        
        if (!isFixedPriceSuccess) {
            navigateTo { it.setFixedPriceEnabled(false) }
        }
        
        scope.launch(Dispatchers.Main) {
            navigateTo { it.showSubmitProgress() }
            
            val result = fixedPriceInteractor.getFixedPrice(loyaltyEnabled)
            if (result is FixedPriceInteractor.Result.Error) {
                navigateTo { it.showFixedPriceError(result) }
            } else if (result is FixedPriceInteractor.Result.Success) {
                navigateTo { view ->
                    val text = if (result.isAvailable) {
                        // Price is rounded to whole units: a price of 149.6 formats as "150" and
                        // replaces {price} in the translated HTML text.
                        Html.fromHtml(
                            Translation.ordersetup.orderButtonSubmitFixed
                                .replace("{price}", String.format("%.0f", result.price))
                        )
                    } else {
                        Html.fromHtml(
                            "${Translation.ordersetup.orderButtonFixedPrice}<br><b>${Translation.ordersetup.orderButtonMeterBottomDisabled}</b>"
                        )
                    }
                    view.setSubmitText(text)
                    view.setFixedPriceEnabled(result.isAvailable)
                    
                    // Vehicle timing is copied into the booking state; a null
                    // isLaterThenImmediately counts as false because of the == true comparison.
                    val vehicle = getBookingCreationManager().selectedVehicle()
                    if (vehicle != null) {
                        bookingStateLiveData.postValue(
                            bookingStateLiveData.value?.copy(
                                isLaterThenImmediately = vehicle.isLaterThenImmediately == true
                            )
                        )
                    }
                }
            }
            
            // Reached after either result branch, so the submit progress is cleared for errors and
            // successes alike.
            navigateTo { it.hideSubmitProgress() }
        }
    }

    /**
     * Creates a new booking via the API.
     * Handles different response states and shows appropriate messages.
     */
    private fun createBookingApi() {


        // Shows loading, then sends the booking request. On success the voucher is cleared before
        // the view is told the booking exists. Every other result hides loading, shows a message
        // and resets the submit button so the user can tap again.
        scope.launch {

            navigateTo { it.showLoading() }

            when (val result = createBookingInteractor.createBooking()) {
                is ApiResult.Success -> {

                    // The voucher has been spent on this booking, so it is removed from the
                    // repository.
                    voucherRepo.clearVoucher()
                    navigateTo { it.hideLoading() }
                    navigateTo { it.onBookingCreated() }
                }

                is ApiResult.Error -> {

                    val errorMessage = result.message
                    navigateTo { it.hideLoading() }
                    navigateTo { it.showError(errorMessage) }
                    navigateTo { it.resetSubmit() }

                }
                is ApiResult.Exception -> {

                    // The throwable's message can be null, and that null is passed to showError as
                    // it is.
                    val errorMessage = result.throwable.message
                    navigateTo { it.hideLoading() }
                    navigateTo { it.showError(errorMessage) }
                    navigateTo { it.resetSubmit() }

                }
                is ApiResult.ConnectionError -> {

                    // Connection errors ignore any server text and show the fixed translated
                    // connection message.
                    val errorMessage = Translation.error.connectionError
                    navigateTo { it.hideLoading() }
                    navigateTo { it.showError(errorMessage) }
                    navigateTo { it.resetSubmit() }

                }
                is ApiResult.Failure -> {

                    val failureMessage = result.message
                    navigateTo { it.hideLoading() }
                    navigateTo { it.showError(failureMessage) }
                    navigateTo { it.resetSubmit() }

                }
                is ApiResult.Warning -> {

                    val warningMessage = result.message
                    navigateTo { it.hideLoading() }
                    navigateTo { it.showError(warningMessage) }
                    navigateTo { it.resetSubmit() }

                }
                is ApiResult.Unknown -> {

                    val unknownMessage = result.message
                    navigateTo { it.hideLoading() }
                    navigateTo { it.showError(unknownMessage) }
                    navigateTo { it.resetSubmit() }

                }
            }


        }
    }

    /**
     * Asks for the account password and reports whether a token could be obtained with it. Without
     * an activity it returns at once and never calls onResult. Cancel reports false, and callers
     * treat false like a wrong password, so cancelling also opens the password error dialog.
     * Continue requests a token for the current user's email inside a coroutine and reports
     * whether TokenResult.Success came back.
     */
    private fun showTokenDialog(onResult: (Boolean) -> Unit) {


        val act = activity ?: return
        val alertDialogBuilder = MaterialAlertDialogBuilder(act)

        val inflater = act.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_token, null)

        // Show the keyboard once the dialog is on screen
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 100 ms later, after the dialog's window exists, so focus and the soft keyboard
            // can attach to it.
            dialogView.requestFocus()
            (act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(dialogView, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)

        alertDialogBuilder.setView(dialogView)
            .setTitle(Translation.paymentCards.creditCardAuthTitle)
            .setNegativeButton(
                Translation.paymentCards.loginClogeBtn,
                DialogInterface.OnClickListener { dialog, _ ->
                    onResult(false)
                    // Cancel also resets the submit button so another payment attempt is possible.
                    dialog.dismiss()
                    navigateTo { it.resetSubmit() }
                }
            )
            .setPositiveButton(
                Translation.onboarding.continueButton,
                DialogInterface.OnClickListener { _, _ ->
                    // Only a token got with the entered password counts as authenticated.
                    val password = dialogView.findViewById<EditText>(R.id.dialog_et_password).text.toString()
                    // The token request suspends, so it runs in the presenter scope; onResult is
                    // called from that coroutine once the result arrives.
                    scope.launch {
                        val email = userRepository.userLiveData().value?.email
                        onResult(getAccessTokenInteractor.getToken(email, password) is TokenResult.Success)
                    }
                }
            )

        // Hides the keyboard whichever way the dialog closes, including back press or an outside
        // tap.
        alertDialogBuilder.setOnDismissListener(DialogInterface.OnDismissListener {
            (act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(dialogView.windowToken, 0)
        })

        val alert = alertDialogBuilder.create()
        alert.show()


            // The loading indicator is hidden while the dialog waits for input; createBookingApi
            // shows it again if authentication succeeds.
            navigateTo { it.hideLoading() }


    }

    /**
     * On each resume event delivered to this presenter, news tickers are hidden on the payment
     * screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun hideNewsTickers() {
        newsTickerViewModel.setTickersHidden(true)
    }
    private fun startOnboardingActivity() {
        val i = Intent(activity, OnboardingActivity::class.java)
        // NEW_TASK together with CLEAR_TASK makes onboarding the only activity in the task; the
        // current activity is then finished as well.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.startActivity(i)
        activity?.finish()
    }    
    /**
     * Handles payment state changes and updates view accordingly.
     * @param state The current payment UI state
     */
    private fun handlePaymentState(state: BookingUiState) {
        // Cases are checked in order and the first match wins. For example, a verified user paying
        // by Card with a voucher lands in the locked/voucher branch, not the fixed-price one, and
        // loyalty is switched off.
        val useFixedPrice = state.paymentType is PaymentType.Card || state.paymentType is PaymentType.Fixed
        val isAnonymous = !state.user.isVerified()
        
        when {
            isAnonymous -> navigateTo { it.showVerificationRequired() }
            // A locked payment or a used voucher turns loyalty off in three places: the shared
            // field, the manager and the checkbox.
            paymentManager.isPaymentLocked() || state.isVoucherUsed -> {
                navigateTo { view ->
                    view.showPaymentType(
                        state.paymentType,
                        paymentManager.isPaymentLocked(),
                        state.isVoucherUsed
                    )
                }
                loyaltyEnabled = false
                bookingCreationManager.setUseLoyalty(false)
                navigateTo { it.setLoyaltyChecked(false) }
            }
            useFixedPrice -> navigateTo { it.showPaymentState(state) }
            state.paymentType is PaymentType.Meter -> {
                navigateTo { view ->
                    view.updatePaymentType(
                        state.paymentType,
                        paymentManager.isPaymentLocked()
                    )
                    // Here the loyalty reset happens inside the navigateTo block, next to the view
                    // update.
                    loyaltyEnabled = false
                    getBookingCreationManager().setUseLoyalty(false)
                    view.setLoyaltyChecked(false)
                }
            }
            else -> navigateTo { it.showNoPaymentType() }
        }
    }

    /**
     * Checks if the disclaimer for fixed price bookings should be shown.
     * @return true if the disclaimer should be shown
     */
    private fun isWarningPending(): Boolean {
        // Both checks need a fixed-price booking. This one reads the disclaimer key, which decides
        // whether a pay tap shows the disclaimer first.
        return bookingCreationManager.isFixedPrice() && prefs.getBoolean(disclaimerKey, true)
    }

    private fun shouldShowWarning(): Boolean {
        // Reads the separate warning key, which controls the warning shown shortly after binding.
        return bookingCreationManager.isFixedPrice() && prefs.getBoolean(warningKey, true)
    }

    /**
     * Shows password error dialog when authentication fails.
     */
    private fun showPasswordErrorDialog() {
        // Cancel only resets the submit button. Recover logs out and restarts the app at
        // onboarding so the user can reset the password.
        val act = activity ?: return
        MaterialAlertDialogBuilder(act)
            .setTitle("${Translation.paymentCards.errorPassword}!")
            .setMessage(Translation.onboarding.resetPasswordQBtn)
            .setNegativeButton(Translation.defaultSection.cancel, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                navigateTo { it.resetSubmit() }
            })
            .setPositiveButton(Translation.onboarding.loginRecover, DialogInterface.OnClickListener { _, _ ->
                logout()
                startOnboardingActivity()
            })
            .show()
    }

    /**
     * Sets the activity used for dialogs and navigation.
     */
    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Checks if there is no user or the current user is verified.
     */
    fun isUserVerified(): Boolean {
        val user = userRepository.userLiveData().value
        // No loaded user counts as verified; only a present user with a state other than Verified
        // returns false.
        return user == null || user.verificationState == VerificationState.Verified
    }

    /**
     * Checks if user has a loyalty program.
     */
    fun checkLoyaltyProgram(onSuccess: (Boolean) -> Unit) {
        // Reports true only for ApiResult.Success; every other result, and any throwable thrown
        // while fetching, reports false. The callback runs inside the presenter's coroutine scope.
        scope.launch {
            try {
                val result = getLoyaltyProgramInteractor.getLoyaltyProgram()
                when (result) {
                    is ApiResult.Success -> onSuccess(true)
                    is ApiResult.Exception -> {
                        val message = result.throwable.message
                        onSuccess(false)
                    }
                    is ApiResult.Error -> {
                        val errorMessage = result.message
                        onSuccess(false)
                    }

                    is ApiResult.ConnectionError -> {
                        val errorMessage = Translation.error.connectionError
                        onSuccess(false)
                    }

                    is ApiResult.Failure -> {
                        val failureMessage = result.message
                        onSuccess(false)
                    }

                    is ApiResult.Warning -> {
                        val warningMessage = result.message
                        onSuccess(false)
                    }

                    else -> onSuccess(false)
                }
            } catch (throwable: Throwable) {
                onSuccess(false)
            }
        }
    }

    /**
     * Refreshes loyalty state asynchronously.
     */
    fun refreshLoyaltyState() {
        // The view's loyalty availability follows the result of checkLoyaltyProgram.
        checkLoyaltyProgram { status ->
            navigateTo { it.setLoyaltyAvailable(status) }
        }
    }
    
    /**
     * Processes payment request based on current state.
     */
    fun processPaymentRequest(fixedPrice: Boolean) {
        // Checks run in order, and the first failing one shows its message and stops. Note that
        // isCardPayment is true for PaymentType.Fixed. Example: a Fixed type with fixedPrice false
        // shows showFixedPriceRequired even if the price is also unavailable. A Meter payment with
        // a vehicle whose isMeterDisabled is true shows showMeterNotAllowed.
        val isMeterPayment = paymentManager.paymentType().value is PaymentType.Meter
        val isCardPayment = paymentManager.paymentType().value is PaymentType.Fixed
        val fixedPriceValid = bookingCreationManager.isFixedPriceAvailable()
        val isMeterBefore = bookingCreationManager.selectedVehicle()?.isMeterDisabled == true

        if (isCardPayment && !fixedPrice) {
            navigateTo { it.showFixedPriceRequired() }
            return
        }

        if (isCardPayment && !fixedPriceValid) {
            navigateTo { it.showFixedPriceUnavailable() }
            return
        }

        if (isMeterBefore && isMeterPayment) {
            navigateTo { it.showMeterNotAllowed() }
            return
        }

        // Runs on Main because handlePaymentRequest may build dialogs and start the biometric
        // prompt.
        scope.launch(Dispatchers.Main) {
            handlePaymentRequest()
        }
    }
    
    /**
     * Clears the activity reference.
     */
    fun clearActivity() {
        // After this, the dialog code returns early without showing anything.
        activity = null
    }
    
    /**
     * Hides the disclaimer for fixed price bookings.
     */
    fun hideDisclaimer() {
        // Stored permanently, so later pay taps skip the disclaimer and go straight to
        // processPaymentRequest.
        prefs.edit { putBoolean(disclaimerKey, false) }
    }
    
    /**
     * Hides the warning for fixed price bookings.
     */
    fun hideWarning() {
        prefs.edit { putBoolean(warningKey, false) }
    }
    
    /**
     * Gets the booking creation manager for external use.
     */
    fun getBookingCreationManager() = bookingCreationManager

    /**
     * Checks if user is logged in.
     */
    fun isUserLoggedIn() = userRepository.isLoggedIn()

    /**
     * Performs logout operation.
     */
    fun logout() {
        // The stored token is dropped first, then a fresh access token is requested in a
        // coroutine.
        getAccessTokenInteractor.clearAccessToken()
        scope.launch {
            getAccessTokenInteractor.fetchAccessToken()
        }
    }

    /**
     * Sets the loyalty usage state.
     */
    fun setUseAsLoyalty(useAsLoyalty: Boolean) {
        // The field is read by the next fixed-price lookup, so the refresh below prices the
        // booking with or without loyalty.
        loyaltyEnabled = useAsLoyalty
        bookingCreationManager.setUseLoyalty(useAsLoyalty)
        bookingStateLiveData.postValue(
            bookingStateLiveData.value?.copy(usedAsLoyalty = useAsLoyalty)
        )
        triggerDebouncedRefresh()
    }

    /**
     * Binds the payment view and sets up reactive state observation.
     * @param view The payment view instance
     * @param lifecycleOwner The lifecycle owner
     */
    override fun bindView(view: BookingPaymentView, lifecycleOwner: LifecycleOwner) {
        // Binds the view, then sets a provisional submit text. Fixed-price bookings show a price
        // of 0 ("0" in place of {price}) until the debounced lookup replaces it. Meter bookings
        // use plain meter text.
        super.attachView(view, lifecycleOwner)
        
        if (bookingCreationManager.isFixedPrice()) {
            val text = Html.fromHtml(
                Translation.ordersetup.orderButtonSubmitFixed
                    .replace("{price}", String.format("%.0f", 0.0))
            )
            view.setSubmitText(text)
            view.setFixedPriceEnabled(bookingCreationManager.isFixedPriceAvailable())
        } else {
            val text = SpannableString.valueOf(Translation.ordersetup.orderButtonSubmitMeter)
            view.setSubmitText(text)
        }

        // Each source replaces only its own field of the current merged state; if the state value
        // is null, the copy stays null.
        paymentLiveData.addSource(paymentManager.paymentType(), Observer<PaymentType> { paymentType ->
            paymentLiveData.value = paymentLiveData.value?.copy(paymentType = paymentType)
        })

        paymentLiveData.addSource(userRepository.userLiveData(), Observer<User> { user ->
            paymentLiveData.value = paymentLiveData.value?.copy(user = user)
        })

        paymentLiveData.observe(lifecycleOwner, Observer<BookingUiState> { state ->
            state?.let { handlePaymentState(it) }
        })

        bookingStateLiveData.observe(lifecycleOwner, Observer<FixedPriceState> { state ->
            state?.let { handleBookingState(it) }
        })

        // The warning check runs 200 ms after binding and is checked again inside
        // showWarningIfNeeded.
        mainHandler.postDelayed({
            if (shouldShowWarning()) showWarningIfNeeded()
        }, 200L)

        // Every payment type change re-evaluates the voucher and the title. The direct call below
        // covers the current value straight away.
        paymentManager.paymentType().observe(lifecycleOwner, Observer<PaymentType> {
            refreshPaymentState()
        })

        refreshPaymentState()
    }
    
    /**
     * Updates voucher state based on available vouchers.
     */
    fun updateVoucherState() {
        // Voucher use only counts for Card or Fixed payments. Otherwise the voucher id is cleared
        // from the booking and both states mark no voucher, which the payment-state handling uses
        // to lock the payment type.
        triggerDebouncedRefresh()

        val paymentTitle = PaymentHelper.paymentTitle(paymentManager)
        if (voucherRepo.currentVoucher() != null && (paymentManager.paymentType().value is PaymentType.Card || paymentManager.paymentType().value is PaymentType.Fixed)) {
            bookingCreationManager.setVoucherId(voucherRepo.currentVoucher()?.voucherId)
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(hasVoucher = true))
            paymentLiveData.postValue(paymentLiveData.value?.copy(isVoucherUsed = true))
        } else {
            bookingCreationManager.setVoucherId(null)
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(hasVoucher = false))
            paymentLiveData.postValue(paymentLiveData.value?.copy(isVoucherUsed = false))
        }
        navigateTo { it.setPaymentTitle(paymentTitle) }
    }
    
    /**
     * Sets loyalty button visibility via EventBus.
     */
    fun setLoyaltyVisibility(visible: Boolean) {
        // Visibility goes out as an event, so any subscriber to VisibilityEvent can react, not
        // only the bound view.
        EventBus.post(VisibilityEvent(visible))
    }

    /**
     * Shows the fixed-price disclaimer if needed, else continues with the payment.
     */
    fun onPayButtonClicked() {
        // The disclaimer interrupts the first pay tap of a fixed-price booking until
        // hideDisclaimer is called; otherwise payment continues with the booking's fixed-price
        // setting.
        if (isWarningPending()) {
            navigateTo { it.showFixedPriceDisclaimer() }
        } else {
            processPaymentRequest(bookingCreationManager.isFixedPrice())
        }
    }
    /**
     * Starts loyalty program enrollment.
     */
    fun startLoyaltyProgram(loyaltyResult: (StartLoyaltyResult) -> Unit) {
        scope.launch {
            // Enrollment runs on IO. Loyalty availability is then refreshed, and the caller gets
            // the result back in the presenter scope.
            val result = withContext(Dispatchers.IO) { startLoyaltyInteractor.startLoyalty() }
            refreshLoyaltyState()
            loyaltyResult(result)
        }
    }

    /**
     * Triggers a debounced fixed-price refresh.
     */
    fun triggerDebouncedRefresh() {
        // Only fixed-price bookings need a price lookup, so meter bookings never trigger one.
        if (bookingCreationManager.isFixedPrice()) {
            debouncedRefresh(true)
        }
    }

    /**
     * Refreshes payment state based on current conditions.
     */
    fun refreshPaymentState() {
        if (view == null) return

        // Unverified users have their payment type reset first, so the voucher check below sees
        // the reset type.
        if (!isUserVerified()) paymentManager.resetPaymentType()

        if (voucherRepo.currentVoucher() != null && (paymentManager.paymentType().value is PaymentType.Card || paymentManager.paymentType().value is PaymentType.Fixed)) {
            bookingCreationManager.setVoucherId(voucherRepo.currentVoucher()?.voucherId)
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(hasVoucher = true))
            paymentLiveData.postValue(paymentLiveData.value?.copy(isVoucherUsed = true))
        } else {
            bookingCreationManager.setVoucherId(null)
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(hasVoucher = false))
            paymentLiveData.postValue(paymentLiveData.value?.copy(isVoucherUsed = false))
        }
        val paymentTitle = PaymentHelper.paymentTitle(paymentManager)
        navigateTo { it.setPaymentTitle(paymentTitle) }
    }

    private fun handleBookingState(state: FixedPriceState) {
    }

    private fun showWarningIfNeeded() {
        // Re-reads the preference in case hideWarning ran during the 200 ms delay.
        if (shouldShowWarning()) navigateTo { it.showFixedPriceWarning() }
    }
}
