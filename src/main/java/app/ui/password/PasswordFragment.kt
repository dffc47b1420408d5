/*
 * Runs the password step of onboarding: two text fields, a length-based strength icon, a mismatch
 * warning and a submit button. Every keystroke in either field goes through a text watcher into
 * shared helpers, which read the other field straight from the binding. The button's enabled state
 * depends on both fields and on the loading flag of an OnboardingViewModel scoped to the host
 * activity, not to this fragment. Submitting, by button or by the confirm field's done key, passes
 * both strings to validatePasswords. The binding must be inflated in onCreateView before
 * onViewCreated attaches the watchers and listeners.
 */
package app.ui.password

import app.ui2.BaseFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.binding.ImageButtonLayoutBinding
import app.binding.ItemHeaderBinding
import app.binding.SpacerBinding
import app.common.utils.unFocusIfTapOutsideViews
import app.common.utils.updateStepIndicators
import dagger.hilt.android.AndroidEntryPoint
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.OnboardingViewModel

/**
 * Hilt entry point, so the activity-scoped OnboardingViewModel can be supplied through
 * activityViewModels.
 */
@AndroidEntryPoint
class PasswordFragment : BaseFragment(R.layout.item_header) {

    /**
     * Shared by the strength icon and the submit check; exactly 8 characters already counts as
     * long enough.
     */
    private val minLength = MIN_PASSWORD_LENGTH

    // CA ref.
    private val viewModel: OnboardingViewModel by activityViewModels()

    // UI base ref.
    lateinit var binding: ItemHeaderBinding

    /**
     * Builds a new dialog on every info tap; its button only dismisses it, and nothing is kept
     * once it closes.
     */
    private fun showInfoDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.CenteredDialogTheme)
        val inflater = layoutInflater
        val dialogBinding = ImageButtonLayoutBinding.inflate(inflater)
        // Inflates the spacer into the dialog's container
        SpacerBinding.inflate(inflater, dialogBinding.layout)
        builder.setView(dialogBinding.root)
        // Created before the click listener is set, so the lambda can capture this instance and
        // dismiss it.
        val alertDialog: AlertDialog = builder.create()
        dialogBinding.button.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Example: "abcdefgh" typed twice with loading false or null enables the button, "abcdefg"
     * twice disables it for being 7 long, and loading true disables it whatever the text.
     */
    private fun updateSubmitState(
        password: String,
        confirmPassword: String,
    ) {
        val isValid = password.length >= minLength && password == confirmPassword
        binding.actionButton.isEnabled = isValid && viewModel.loading.value != true
    }

    /**
     * Only the length is checked, not the content: 7 characters shows round_gpp_bad_24, 8 or more
     * shows round_security_24.
     */
    private fun updateStrengthIcon(password: String) {
        val length = password.length
        val drawable =
            if (length >= minLength) {
                R.drawable.round_security_24
            } else {
                R.drawable.round_gpp_bad_24
            }
        binding.headerPanel.iconView.setImageResource(drawable)
    }

    /**
     * Hidden while either field is empty, so nothing shows while only the first field is filled;
     * "abc" against "" stays hidden, "abc" against "abd" shows.
     */
    private fun updateMismatchWarning(password: String, confirmPassword: String) {
        val showWarning = password.isNotEmpty() && confirmPassword.isNotEmpty() && password != confirmPassword
        binding.headerPanel.passwordNotMatchText.visibility = if (showWarning) View.VISIBLE else View.GONE
    }

    /**
     * Both watchers act in onTextChanged only; the before and after callbacks are left empty.
     */
    private fun addTextWatchers() {
        binding.headerPanel.passwordInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val password = s.toString()
                // Only the password watcher updates the strength icon; edits to the confirm field
                // never change it.
                updateStrengthIcon(password)
                // The other field is read fresh from the binding, so both checks always compare
                // the current text of both fields.
                updateMismatchWarning(password, binding.headerPanel.confirmInputEt.text.toString())
                updateSubmitState(password, binding.headerPanel.confirmInputEt.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.headerPanel.confirmInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Same checks as the password watcher with the roles swapped, keeping warning and
                // button in step whichever field changed.
                updateMismatchWarning(binding.headerPanel.passwordInputEt.text.toString(), s.toString())
                updateSubmitState(binding.headerPanel.passwordInputEt.text.toString(), s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * No check is made here, and the done-key path calls this whatever the button's enabled state;
     * validation happens in the view model, which also receives the context.
     */
    private fun submit() {
        val password = binding.headerPanel.passwordInputEt.text?.toString()
        val confirm = binding.headerPanel.confirmInputEt.text?.toString()
        viewModel.validatePasswords(password, confirm, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A fresh binding is made for each new view, so the listeners attached in onViewCreated
        // always belong to the current views.
        binding = ItemHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerPanel.titleText.text = getString(R.string.password)
        updateStepIndicators(5, 3, binding.footerPanel.stepCounterLayout)
        addTextWatchers()
        // While loading, the action button is disabled and the toolbar panel shown. When loading
        // ends, the button state is re-checked against the fields.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.actionButton.isEnabled = false
            } else {
                updateSubmitState(
                    binding.headerPanel.passwordInputEt.text.toString(),
                    binding.headerPanel.confirmInputEt.text.toString(),
                )
            }
            binding.toolbarPanel.root.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Only the done action submits and is consumed by returning true; any other action returns
        // false and is left to the default handling.
        binding.headerPanel.confirmInputEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                return@setOnEditorActionListener true
            }
            false
        }

        // Shows the footer info button and wires it to the info dialog.
        binding.footerPanel.let {
            it.infoButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    showInfoDialog()
                }
            }
        }

        binding.actionButton.setOnClickListener() {
            submit()
        }

        with(binding.headerPanel) {
            // Clears focus from the two password fields when the user taps outside them.
            unFocusIfTapOutsideViews(
                viewModel,
                listOf(passwordInputEt, confirmInputEt),
            )
        }
    }


    companion object {
        /**
         * Internal, so code in the same module can use the same minimum.
         */
        internal const val MIN_PASSWORD_LENGTH = 8

        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance() = PasswordFragment()
    }
}
