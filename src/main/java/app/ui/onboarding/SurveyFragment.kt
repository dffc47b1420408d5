/*
 * Shows a two-button prompt driven by the OnboardingViewModel scoped to the host activity. The
 * footer shows the password-check info text. The cancel button starts a login after password
 * confirmation, and the ok button repeats the password reset. While the view model reports
 * loading, the cancel button is disabled and the toolbar panel is shown.
 */
package app.ui.onboarding

import app.ui2.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.DialogPromptBinding
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingViewModel

class SurveyFragment : BaseFragment(R.layout.dialog_prompt) {

    private val viewModel: OnboardingViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogPromptBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.footerPanel.footerText.text = getString(R.string.checkPassword_infoText)

        bindListeners()

        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, even
        // though the fragment itself may still exist.
        viewModel.loading.observe(viewLifecycleOwner) { applyLoadingState(it) }
    }

    private fun bindListeners() {
        binding.cancelButton.setOnClickListener { onPrimaryClick(it) }
        binding.okButton.setOnClickListener { onSecondaryClick(it) }
    }

    private fun onPrimaryClick(v: View) {
        viewModel.loginFromPasswordConfirmation(requireContext())
    }

    private fun onSecondaryClick(v: View) {
        viewModel.repeatResetPassword(requireContext())
    }

    private fun applyLoadingState(isLoading: Boolean) {
        // Only the cancel button is disabled here; the ok button stays clickable while loading.
        binding.cancelButton.isEnabled = !isLoading
        binding.toolbarPanel.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(): SurveyFragment {
            return SurveyFragment()
        }
    }
}
