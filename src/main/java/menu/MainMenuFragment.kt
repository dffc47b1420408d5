/*
 * Shows the main menu as a Compose screen inside a fragment and turns the activity-scoped view
 * model's events into detail screens, browser links, loyalty actions and logout. onViewCreated
 * starts two lifecycle-bound jobs: one refreshes the user at the RESUMED state, and the other
 * collects events and routes each one through handleEvent. Most action events pass through
 * requireVerified, which checks the current verification snapshot and may show a mail verification
 * screen instead. Detail screens open through the host cast to MenuActivity, so this fragment must
 * live in that activity.
 */
package menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.common.utils.openUrl
import app.hilt.InfoFragment
import app.mapui.launchOnLifecycle
import app.signup.mail.VerifyMailFragment
import app.ui.FreeBikesFragment
import app.ui2.BaseFragment
import app.fragment.HiltBaseFragment as BaseMainMenuFragment
import app.payment.accounts.PaymentFragment
import dk.taltaren.sdk.models.VerificationState
import dk.ralledex.app.R
import dk.ralledex.app.ui.loyalty.LoyaltyFragment
import dk.ralledex.app.ui.menu.MenuActivity
import dk.ralledex.app.ui.menu.history.HistoryFragment
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyFragment
import kotlinx.coroutines.launch
import loyalty.StartLoyaltyResult
import ui.theme.TaxaTheme

class MainMenuFragment : BaseMainMenuFragment() {

    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the
     * activity and with that activity's other fragments.
     */
    private val viewModel: MainMenuViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed and rebuilt on the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxaTheme {
                    MainMenuScreen(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.refreshUser()
        }
        launchOnLifecycle {
            // Events are handled one at a time in the order the view model emits them.
            viewModel.events.collect {
                handleEvent(it)
            }
        }
    }

    /**
     * Reads the current state without waiting for any update. Unverified opens mail verification
     * and InProgress opens the verify screen, and in both cases block is skipped. Any other state,
     * null included, runs block at once.
     */
    private fun requireVerified(block: () -> Unit) {
        val state = viewModel.uiState.value.userVerificationState
        if (state is VerificationState.Unverified) {
            (activity as MenuActivity).showDetail(VerifyMailFragment())
        } else if (state is VerificationState.InProgress) {
            (activity as MenuActivity).showDetail(UserMailVerifyFragment(false))
        } else {
            block()
        }
    }

    private fun handleEvent(event: MenuEvent) {
        when (event) {
            MenuEvent.Back -> {
                requireActivity().finish()
            }

            // Cancel performs a full logout, not just closing a dialog.
            MenuEvent.Cancel -> {
                logout()
            }

            MenuEvent.Dismiss -> {
                resetUser()
            }

            MenuEvent.Confirm -> {
                viewModel.clearErrors()
            }

            is MenuEvent.Message -> {
                viewModel.showMessage(event.message)
            }

            // Retry starts enrolment again and does not just repeat the last call.
            MenuEvent.Retry -> {
                startLoyaltyProgram()
            }

            is MenuEvent.Navigation -> {
                showLinkMessage(event)
            }

            is MenuEvent.Action -> {
                handleSubmenuEvent(event)
            }
        }
    }

    /**
     * ActionOpen is the only action here that skips the verification check.
     */
    private fun handleSubmenuEvent(submenuEvent: MenuEvent.Action) {
        when (submenuEvent) {
            MenuEvent.Action.ActionRefresh -> {
                requireVerified {
                    showFragment(PaymentFragment())
                }
            }

            MenuEvent.Action.ActionSave -> {
                requireVerified {
                    showFragment(HistoryFragment())
                }
            }

            MenuEvent.Action.ActionOpen -> {
                showFragment(InfoFragment())
            }

            MenuEvent.Action.ActionDelete -> {
                requireVerified {
                    showLoyalty()
                }
            }

            MenuEvent.Action.ActionShare -> {
                requireVerified {
                    showFragment(FreeBikesFragment())
                }
            }
        }
    }

    /**
     * Throws ClassCastException if the host activity is not MenuActivity.
     */
    private fun showFragment(fragment: BaseFragment) {
        (activity as MenuActivity).showDetail(fragment)
    }

    /**
     * Each case reads its URL from a string resource and opens it with openUrl.
     */
    private fun showLinkMessage(linkEvent: MenuEvent.Navigation) {
        when (linkEvent) {
            MenuEvent.Navigation.NavigationHome -> {
                val url = getString(R.string.menu_home_url)
                openUrl(url)
            }

            MenuEvent.Navigation.NavigationLogout -> {
                val url = getString(R.string.menu_logout_url)
                openUrl(url)
            }

            MenuEvent.Navigation.NavigationProfile -> {
                val url = getString(R.string.menu_profile_url)
                openUrl(url)
            }

            MenuEvent.Navigation.NavigationSettings -> {
                val url = getString(R.string.menu_settings_url)
                openUrl(url)
            }
        }
    }

    private fun showLoyalty() {
        // Launched in lifecycleScope, so the check is cancelled if the fragment is destroyed. When
        // the program is inactive, the screen does not open and a pending action is recorded
        // instead.
        lifecycleScope.launch {
            if (viewModel.isLoyaltyProgramActive()) {
                showFragment(LoyaltyFragment())
            } else {
                viewModel.setPendingAction()
            }
        }
    }

    private fun startLoyaltyProgram() {
        lifecycleScope.launch {
            val result = viewModel.startLoyaltyProgram()
            // The result message is queued before the errors are cleared, so clearing does not
            // hide the new message.
            showLoyaltyResult(result)
            viewModel.clearErrors()
        }
    }

    fun showLoyaltyResult(loyaltyResult: StartLoyaltyResult) {
        // Any result other than Success or NotEligible gets the generic failure text.
        val message = when (loyaltyResult) {
            StartLoyaltyResult.Success -> {
                requireContext().getString(R.string.settings_loyalty_enable_success)
            }

            StartLoyaltyResult.NotEligible -> {
                requireContext().getString(R.string.settings_loyalty_enable_ineligible)
            }

            else -> {
                requireContext().getString(R.string.settings_loyalty_enable_failure)
            }
        }
        viewModel.showMessage(message)
    }

    fun logout() {
        lifecycleScope.launch {
            viewModel.logout()
            // Runs only after logout returns, because both calls are sequential in one coroutine.
            returnToOnboarding()
        }
    }

    private fun resetUser() {
        lifecycleScope.launch {
            viewModel.resetUser()
        }
    }

    private fun returnToOnboarding() {
        val intent = Intent(context, OnboardingActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the current task, so Back from onboarding cannot return
        // to the menu.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // The safe call avoids a crash if the fragment is already detached.
        activity?.finish()
    }
}
