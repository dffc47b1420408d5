/*
 * Signup screen where the user enters an email address and ticks a confirming checkbox before
 * submitting it for verification. The fragment binds its presenter to itself and then wires every
 * listener, and each input change runs through updateButtons. The submit button is enabled only
 * while the box is ticked, the text passes isValidEmail and no request is in flight. Submitting
 * sets the loading flag and hands the address to the presenter. The presenter answers with either
 * showError, which clears loading and shows a dialog, or showResendScreen, which replaces this
 * fragment.
 */
package app.signup.mail

import app.fragment.HiltBaseFragment as BaseFragment
import javax.inject.Inject
import analytics.AnalyticsHelper
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import app.ui2.FragmentHostActivity
import app.binding.ButtonTextBinding
import app.binding.ProfileFormBinding
import app.binding.TwoButtonTextBinding
import dk.ralledex.app.R
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyFragment
import dk.ralledex.app.common.utils.KeyboardUtils
import app.common.utils.isValidEmail
import app.common.utils.openUrl

class VerifyMailFragment : BaseFragment(), MailView {
    @Inject lateinit var userMailPresenter: UserMailPresenter

    @Inject lateinit var viewModel: AnalyticsHelper

    private lateinit var binding: ProfileFormBinding

    private var expanded = false
    /**
     * True while a request is in flight; isSubmitEnabled reads it, so a second tap or Done press
     * sends nothing until showError sets it back to false.
     */
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is bound before the listeners are attached, so any submit already has a
        // view to report back to.
        userMailPresenter.bindViewWithOwner(this, this)
        bindListeners()
    }

    private fun bindListeners() = with(binding) {
        nameText.setOnClickListener { toggleExpanded() }

        bodyLayout.setOnClickListener { toggleExpanded() }

        optionCheckBox.setOnCheckedChangeListener { _, _ ->
            updateButtons()
            // Hides the keyboard whenever the box changes, so the box colour from updateButtons
            // stays in view.
            KeyboardUtils.hideKeyboard(requireActivity(), inputField)
        }

        titleText.setOnClickListener {
            // Tapping the title toggles the box, and setting isChecked also fires the checkbox
            // listener above, so updateButtons and hideKeyboard run from there too.
            optionCheckBox.isChecked = !optionCheckBox.isChecked
            updateButtons()
            KeyboardUtils.hideKeyboard(requireActivity(), inputField)
        }

        descriptionText.setOnClickListener { showOptionsDialog() }

        submitButton.setOnClickListener { submitMail() }

        errorText.setOnClickListener { openHelpPage() }

        phoneText.setOnClickListener { openSupportPage() }

        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Re-evaluates the submit state and the red prompt on every edit, because both depend
            // on whether the text is a valid email.
            override fun afterTextChanged(s: Editable?) {
                updateButtons()
            }
        })

        // The keyboard's Done action submits the same way the button does and consumes the event;
        // any other action returns false and is left to the system.
        inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(context, inputField)
                submitMail()
                return@setOnEditorActionListener true
            }

            false
        }
    }

    private fun openSupportPage() {
        openUrl(getString(R.string.ks_help_link))
    }

    private fun openHelpPage() {
        openUrl(getString(R.string.general_help_link))
    }

    private fun submitMail() {
        // The same guard as the button state stops submits from Done while loading, unticked or
        // invalid. After setLoading(true), updateButtons disables the button.
        if (isSubmitEnabled()) {
            val mail = binding.inputField.text?.toString() ?: return
            setLoading(true)
            userMailPresenter.verifyMail(mail)
            updateButtons()
        }
    }

    override fun showError(errorMessage: String) {
        // Returns early when the fragment is detached from its activity, so nothing is inflated
        // without a host.
        val context = activity ?: return

        setLoading(false)
        updateButtons()

        val builder = AlertDialog.Builder(this.context, R.style.CustomAlertDialog)
        val dialogBinding = ButtonTextBinding.inflate(context.layoutInflater)
        dialogBinding.textView.text = errorMessage
        with(builder) {
            setView(dialogBinding.root)
        }
        val dialog = builder.create()
        with(dialogBinding) {
            // The dialog's single button only cancels it, and the form stays as the user left it
            // for another try.
            button.setOnClickListener { dialog?.cancel() }
        }
        dialog?.show()
    }

    private fun showOptionsDialog() {
        val context = activity ?: return
        val builder = AlertDialog.Builder(this.context, R.style.CustomAlertDialog)
        val dialogBinding = TwoButtonTextBinding.inflate(context.layoutInflater)
        with(dialogBinding) {
            textView.text = requireContext().getString(R.string.profile_form_wrong_mail_dialog_content)
            secondButton.text = requireContext().getString(R.string.profile_form_wrong_mail_dialog_negative)
            firstButton.text = requireContext().getString(R.string.profile_form_wrong_mail_dialog_positive)
        }
        with(builder) {
            setView(dialogBinding.root)
        }
        val dialog = builder.create()
        with(dialogBinding) {
            // The first button just closes the dialog. The second also pops this fragment when the
            // host is a FragmentHostActivity, taking the user back a step.
            firstButton.setOnClickListener { dialog?.cancel() }
            secondButton.setOnClickListener {
                dialog?.cancel()
                (context as? FragmentHostActivity)?.popFragment()
            }
        }
        dialog?.show()
    }

    private fun toggleExpanded() = with(binding) {
        expanded = !expanded

        (headerLayout.background as TransitionDrawable).apply {
            if (expanded) startTransition(300) else reverseTransition(300)
        }

        // Rotating by +90 then -90 brings the avatar back to its start angle after every pair of
        // toggles.
        avatarImage.animate()
            .rotationBy(if (expanded) 90f else -90f)
            .setDuration(300L)
            .setInterpolator(LinearInterpolator())
            .start()

        bodyLayout.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    override fun showResendScreen(resend: Boolean) {
        (activity as FragmentHostActivity?)?.replaceFragment(UserMailVerifyFragment(resend), null, "")
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        binding.progressBar.isVisible = isLoading
    }

    private fun updateButtons() = with(binding) {
        val submitEnabled = isSubmitEnabled()
        val checkBtnVisible = !optionCheckBox.isChecked && inputField.text?.toString().isValidEmail()
        submitButton.isEnabled = submitEnabled

        titleText.setTextColor(resources.getColor(if (checkBtnVisible) R.color.red_error else R.color.gray_0))

        optionCheckBox.backgroundTintList =
            if (checkBtnVisible) ColorStateList.valueOf(resources.getColor(R.color.red_error_tint)) else null
    }

    /**
     * All three conditions must hold at once; a null text still goes through isValidEmail as a
     * null string.
     */
    private fun isSubmitEnabled(): Boolean {
        return binding.optionCheckBox.isChecked && binding.inputField.text?.toString().isValidEmail() && !loading
    }
}
