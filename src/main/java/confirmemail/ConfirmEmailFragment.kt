/*
 * Drives the email-confirmation step of onboarding by switching the layout between two modes,
 * based on the confirm view model's isCloudState. When that state is false, the code prompt and
 * resend link are shown, and the confirm button asks the activity-shared onboarding view model to
 * check verification. When it is true, they are hidden, the confirm button continues through the
 * confirm view model, and the host activity's result is set to OK. Loading from either view model
 * disables both buttons and shows the toolbar panel.
 */
package confirmemail

import app.fragment.HiltBaseFragment
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.DialogConfirmBinding
import app.common.utils.updateStepIndicators
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingViewModel
import dk.ralledex.app.ui.onboarding.confirmmail.ConfirmMailViewModel

/**
 * Onboarding step that asks the user to confirm their email.
 */
class ConfirmEmailFragment : HiltBaseFragment(R.layout.dialog_confirm) {

    /**
     * Scoped to the host activity, so the email and the verification check are shared with the
     * other onboarding steps, while confirmViewModel below lives only as long as this fragment.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    private val confirmViewModel: ConfirmMailViewModel by viewModels()

    /**
     * Assigned in onCreateView, and any read before that throws; nothing here clears it when the
     * view is destroyed.
     */
    lateinit var binding: DialogConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.footerPanel.titleText.text = getString(R.string.confirm_title)
        updateStepIndicators(5, 4, binding.footerPanel.stepCounterLayout)

        confirmViewModel.isCloudState.observe(viewLifecycleOwner) { showConfirmationPrompt(it) }
        binding.continueWithoutConfirmation.setOnClickListener(this::onDoneClicked)

        // Filled before isCloudState emits, so the prompt text is present even before any state
        // arrives; the false branch of showConfirmationPrompt writes the same text again.
        binding.statusPanel.confirmPasswordText.text = String.format(
            requireContext().getString(R.string.enter_code),
            onboardingViewModel.email.toString()
        )

        binding.statusPanel.resendMailTv.setOnClickListener(this::onResendClicked)

        // Both loading sources write the same three views, so whichever emitted last decides their
        // state: one finishing while the other still loads re-enables the buttons.
        confirmViewModel.loading.observe(viewLifecycleOwner, this::updateSubmitLoading)
        onboardingViewModel.loading.observe(viewLifecycleOwner, this::updateEmailLoading)
    }

    /** Update buttons and loading state. */
    private fun updateSubmitLoading(loading: Boolean) {
        binding.confirmButton.isEnabled = !loading
        binding.statusPanel.resendMailTv.isEnabled = !loading
        binding.toolbarPanel.root.isVisible = loading
    }

    /** Update buttons and loading state. */
    private fun updateEmailLoading(loading: Boolean) {
        binding.run {
            confirmButton.isEnabled = !loading
            binding.statusPanel.resendMailTv.isEnabled = !loading
            toolbarPanel.root.isVisible = loading
        }
    }

    /** Show or hide UI elements for the given confirmation state. */
    private fun showConfirmationPrompt(show: Boolean) {
        // Each emission replaces the confirm button's listener, so the button only ever runs the
        // handler for the latest state.
        if (show) {
            binding.messageText.text = requireContext().getString(R.string.confirm_mail_desc_2)

            binding.statusPanel.confirmPasswordText.isVisible = false
            binding.statusPanel.resendMailTv.isVisible = false

            binding.continueWithoutConfirmation.isVisible = true
            binding.confirmButton.setOnClickListener(this::onContinueClicked)

            // Only this branch sets a result; the false branch leaves any earlier result
            // unchanged.
            activity?.setResult(Activity.RESULT_OK)
        } else {
            binding.statusPanel.confirmPasswordText.text = String.format(
                requireContext().getString(R.string.enter_code),
                onboardingViewModel.email.toString()
            )

            binding.statusPanel.confirmPasswordText.isVisible = true
            binding.statusPanel.resendMailTv.isVisible = true

            binding.continueWithoutConfirmation.isVisible = true
            binding.confirmButton.setOnClickListener(this::onSkipClicked)
        }
    }

    /** Click listener to continue once the confirmation prompt is shown. */
    private fun onContinueClicked(view: View) {
        // Calls the same onContinue as onDoneClicked; the two handlers differ only in which button
        // they are bound to.
        confirmViewModel.onContinue()
    }

    /** Click listener that checks whether the user has verified their account. */
    private fun onSkipClicked(view: View) {
        onboardingViewModel.checkUserVerified(requireContext())
    }

    /** Click listener for the "continue without confirmation" button. */
    private fun onDoneClicked(view: View) {
        confirmViewModel.onContinue()
    }

    /** Click listener for the resend button. Resends the confirmation email. */
    private fun onResendClicked(view: View) {
        // A null shared email is passed on as an empty string.
        confirmViewModel.resendVerificationMail(onboardingViewModel.email.orEmpty())
    }

    /** Factory method to create a new instance of this fragment. */
    companion object {
        fun newInstance(): ConfirmEmailFragment = ConfirmEmailFragment()
    }
}
