/*
 * Screen where the user enters a four-digit verification code sent to their phone. Each text
 * change is checked with the view model's isValidCode, which enables or disables the primary
 * button. The button and the keyboard Done action both go through submitCode. Country code and
 * phone number come from the activity-scoped onboarding view model. The cancel button requests a
 * new code, and the view model's loading, emailSent and errorMessage streams drive the progress
 * overlay, the sent notice and automatic entry of forwarded codes.
 */
package verification

import app.fragment.HiltBaseFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.SignInFormBinding
import app.common.utils.unFocusIfTapOutsideViews
import app.common.utils.updateStepIndicators
import app.mapui.setVisibleAnimated
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingViewModel
import kotlinx.coroutines.launch

class SendVerificationCodeFragment : HiltBaseFragment(R.layout.sign_in_form) {
    companion object Factory {
        fun create(): SendVerificationCodeFragment {
            return SendVerificationCodeFragment()
        }
    }

    /**
     * Scoped to the host activity, so the phone details and the entered code are shared with the
     * other onboarding steps rather than kept for this screen alone.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    private val viewModel: SendVerificationCodeViewModel by viewModels()
    /**
     * Assigned in onCreateView, and every listener set up in onViewCreated reads it, so it must
     * not be touched before the view exists.
     */
    lateinit var binding: SignInFormBinding
    /**
     * Submits the code currently shown in the field. Only text that passes isValidCode is sent.
     */
    private fun submitCode() {
        val code = binding.verifycodeCodeEt.text?.toString().orEmpty()
        if (viewModel.isValidCode(code)) {
            viewModel.validateVerificationCode(
                countryCode = onboardingViewModel.countryCode,
                phoneNumber = onboardingViewModel.phoneNumber,
                code = code
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignInFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.contentSection.headerTitle.text = getString(R.string.verify_mobile_phone)
        updateStepIndicators(5, 2, binding.contentSection.stepCounterLayout)

        binding.verifycodeCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only valid text is copied into the onboarding state, and it is stored as typed,
                // spaces included; for example, "12 34" passes and is stored with its space.
                val isValid = viewModel.isValidCode(s?.toString().orEmpty())
                if (isValid) onboardingViewModel.updateVerificationCode(s?.toString())
                binding.primaryButton.isEnabled = isValid
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        )
        // Starts disabled because the watcher only updates the button once the text changes.
        binding.primaryButton.isEnabled = false

        // Returning true for Done consumes the action, while any other action is left to default
        // handling.
        binding.verifycodeCodeEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCode()
                true
            } else {
                false
            }
        }

        binding.cancelButton.setOnClickListener {

            viewModel.resendVerificationCode(onboardingViewModel.countryCode, onboardingViewModel.phoneNumber)
        }
        binding.primaryButton.setOnClickListener {
            submitCode()
        }

        // Carries codes forwarded from FlowBus by the view model. Setting the text runs the
        // watcher first, and submitCode then sends the field text if it is valid.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                binding.verifycodeCodeEt.setText(it)
                submitCode()
            }
        }

        // While a request runs the button stays disabled, and when loading ends it is re-enabled
        // only if the field still holds a valid code.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressSection.root.isVisible = isLoading
            binding.primaryButton.isEnabled =
                !isLoading && viewModel.isValidCode(binding.verifycodeCodeEt.text?.toString().orEmpty())
        }

        // Collected in the view's lifecycle scope, so collection ends with the view; while the
        // sent notice is shown, the resend button stays disabled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.emailSent.collect { emailSent ->
                with(binding) {
                    emailSentTv.setVisibleAnimated(emailSent)
                    cancelButton.isEnabled = !emailSent
                }
            }
        }
        unFocusIfTapOutsideViews(onboardingViewModel, listOf(binding.verifycodeCodeEt))
    }

}
