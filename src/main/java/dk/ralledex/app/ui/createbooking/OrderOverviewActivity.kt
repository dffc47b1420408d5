/*
 * Hosts the order overview in Compose, showing OrderOverviewScreen or EditPayment depending on
 * showPasswordPrompt. While the activity is started, it collects edit actions from
 * OrderOverviewViewModel and payment sheet events from PaymentViewModel. Edit actions lead to
 * dialing, a password check, booking creation, finishing or onboarding. Sheet events are handed
 * back to the order view model.
 */
package dk.ralledex.app.ui.createbooking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.order.EditAction
import app.ui.order.EditPayment
import app.ui.order.MobilePaySideEffectHandler
import app.ui.order.OrderOverviewScreen
import app.ui.order.OrderOverviewViewModel
import app.ui.order.PaymentViewModel
import app.ui.order.SheetState
import app.repository2.UserRepository
import ui.theme.TaxaTheme

class OrderOverviewActivity : CreateBookingActivityBase()  {

    @Inject
    lateinit var userRepository: UserRepository

    private val orderOverviewViewModel by viewModels<OrderOverviewViewModel>()
    private val paymentViewModel by viewModels<PaymentViewModel>()

    /**
     * Compose state read inside setContent, so changing it switches the shown screen.
     * handleConfirmed sets it, and a back press that pops a fragment clears it.
     */
    private var showPasswordPrompt = mutableStateOf(false)

    private fun dialNumber(number: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. If
        // starting the dialer fails, the error is logged instead of crashing.
        try {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
        }
        startActivity(intent)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Connects the two view models: sheet events from PaymentViewModel go into
     * OrderOverviewViewModel's payment handling.
     */
    private fun handleSheetState(event: SheetState) {
        orderOverviewViewModel.handlePaymentEvent(event)
    }


    /**
     * Registered in a property initializer so it exists before the activity is started, as the
     * activity result API requires.
     */
    private val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    private fun handleActivityResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            else -> {
            }
        }
    }


    private fun handleEditAction(event: EditAction) {
        when (event) {
            EditAction.Cleared -> finish()
            EditAction.Dismissed -> handleDismissed()
            EditAction.Confirmed -> handleConfirmed()
            is EditAction.NumberChange -> dialNumber(event.number)
            is EditAction.PasswordChange -> { paymentViewModel.checkPassword(event.password) }
            is EditAction.EnabledChange -> null
            is EditAction.FixedPriceChange -> { paymentViewModel.createBooking(event.isFixedPrice) }
        }
    }

    /**
     * Without a pid the user is sent to onboarding and this activity stays open. With one, it
     * finishes with RESULT_OK.
     */
    private fun handleDismissed() {
        if (!userRepository.hasPid()) {
            onboardingLauncher.launch(Intent(this@OrderOverviewActivity, OnboardingActivity::class.java))
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun handleConfirmed() {
        showPasswordPrompt.value = true
    }

    /**
     * Back first pops a stacked fragment and resets the prompt so the overview shows again. Only
     * an empty back stack falls through to the default behavior.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            popFragment()
            showPasswordPrompt.value = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(this)
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        composeView.setContent {
            TaxaTheme {

                when (showPasswordPrompt.value) {
                    true -> EditPayment(
                        supportFragmentManager = supportFragmentManager,
                    )
                    false -> OrderOverviewScreen(orderOverviewViewModel)
                }

                // Kept outside the when, so it stays composed whichever screen is shown and passes
                // MobilePay results to onPaymentResult.
                MobilePaySideEffectHandler(
                    resumeMobilePay = paymentViewModel::onPaymentResult,
                    mobilePayTrigger = paymentViewModel.paymentResponseFlow
                )

            }
        }

        setContentView(composeView)

        // repeatOnLifecycle stops collecting on stop and restarts on start, so no actions are
        // handled in the background.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderOverviewViewModel.eventFlow.collect(::handleEditAction)
            }
        }

        // A separate launch is needed because collect suspends for as long as the flow runs. A
        // second collect in the same block would not start while the first one is running.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentViewModel.uiEvents.collect { event ->
                    handleSheetState(event)
                }
            }
        }
    }

}
