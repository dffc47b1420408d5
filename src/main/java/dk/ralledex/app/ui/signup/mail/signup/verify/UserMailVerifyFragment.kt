/*
 * Shows the mail-verification screen: the address being verified, an icon for its state, and
 * buttons to resend the mail or close. On view creation it binds itself to the injected presenter
 * as both view and lifecycle owner, and the presenter then pushes the mail and state through
 * showMail and showVerificationState. A resend click shows a blocking loading dialog and asks the
 * presenter to resend; the presenter's onResendSuccess or onResendFailure callback hides the
 * dialog again. Close requests, whether from the button or from the presenter through closeScreen,
 * finish the host activity.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import dk.ralledex.app.databinding.FragmentUserMailVerifyBinding

import dk.taltaren.sdk.models.VerificationState
import dk.ralledex.app.R

import analytics.AnalyticsHelper

class UserMailVerifyFragment(private val resend: Boolean = false) : MailVerifyBaseFragment(), UserMailVerifyView {
    @Inject
    lateinit var userMailVerifyPresenter: UserMailVerifyPresenter

    @Inject
    lateinit var factory: AnalyticsHelper

    private lateinit var binding : FragmentUserMailVerifyBinding
    private var loadingDialog: Dialog? = null
    /**
     * Creates the dialog on first use, with a transparent background and no cancel on back.
     * Without an attached context it returns early and nothing is shown.
     */
    private fun setLoadingDialog(loading: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = Dialog(context ?: return)
            loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog?.setContentView(R.layout.dialog_loading_default)
            loadingDialog?.setCancelable(false)
        }
        if (loading) {
            loadingDialog?.show()
        } else {
            loadingDialog?.cancel()
        }
    }

    private fun bindButtons() {
        with(binding) {
            resendButton?.setOnClickListener { onResendClicked(it) }
            closeButton?.setOnClickListener { onCloseClicked(it) }
        }
    }

    private fun onResendClicked(view: View) {
        setLoadingDialog(true)
        userMailVerifyPresenter.resendMail()
    }

    private fun onCloseClicked(view: View) {
        activity?.finish()
    }

    override fun onResendFailure() {
        setLoadingDialog(false)
    }

    override fun showVerificationState(userState: VerificationState) {
        // Unverified and InProgress share the mailbox icon; every other state shows the checkmark.
        if (userState is VerificationState.Unverified) {
            binding.iconView.setImageResource(R.drawable.ic_mailbox)
        } else if (userState is VerificationState.InProgress) {
            binding.iconView.setImageResource(R.drawable.ic_mailbox)
        } else {
            binding.iconView.setImageResource(R.drawable.ic_checkmark)
        }
    }

    override fun onResendSuccess() {
        setLoadingDialog(false)

    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun showMail(mail: String) {
        binding.titleView?.text = requireContext().getString(R.string.verify_title)
        binding.mailView?.text = String.format(requireContext().getString(R.string.verify_instructions), mail)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserMailVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, which showMail and showVerificationState
        // write into.
        userMailVerifyPresenter.bindView(this, this)
        bindButtons()
    }

}
