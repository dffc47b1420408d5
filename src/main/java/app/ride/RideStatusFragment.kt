/*
 * Shows a ride in progress and lets the rider cancel it, message the driver or open
 * ZenvoLinFragment. The fragment implements RideStatusView, so once onViewCreated attaches
 * InstantBookingPresenter, the presenter drives the screen through the setters, dialogs and
 * openCompletedScreen. User actions flow back to the presenter as cancelBooking, messageDriver and
 * startTracking calls. The binding is created in onCreateView and every view method writes to it,
 * so the presenter may only call in after that. On completion the host InstantActivity swaps this
 * fragment for RideCompletedFragment.
 */
package app.ride

import dk.ralledex.app.common.utils.KeyboardUtils
import dk.ralledex.app.R
import dk.ralledex.app.databinding.DialogMessageBinding
import dk.ralledex.app.databinding.RideStatusBinding
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.zenvolin.ZenvoLinFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ralledex.taxabooking.ui.instant.InstantActivity
import eventbus.FlowBus
import eventbus.VisibilityState
import analytics.AnalyticsHelper
import rating.RatingView
import javax.inject.Inject
import app.fragment.HiltBaseFragment as BookingFragmentBase

class RideStatusFragment : BookingFragmentBase(), RideStatusView {
    private lateinit var binding: RideStatusBinding

    /**
     * Bound to the main looper, so the delayed tracking restart in the retry dialog runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var presenter: InstantBookingPresenter

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RideStatusBinding.inflate(inflater, container, false)
        analyticsHelper.trackScreen("RideStatus")
        // Each time the view is created, a hidden VisibilityState is broadcast to FlowBus
        // subscribers; what they hide is up to them.
        FlowBus.post(VisibilityState(false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after the binding is inflated, so presenter callbacks that touch views
        // find them ready.
        presenter.attachView(this, this)
        // Cancel and message first open a dialog and reach the presenter only on confirmation,
        // while the third button opens its screen directly.
        binding.bookingStatusCancelBtn.setOnClickListener { onCancelClicked() }
        binding.bookingStatusMessageDriverBtn.setOnClickListener { onMessageClicked() }
        binding.bookingStatusChatBtn.setOnClickListener { openChatScreen() }
    }

    private fun onMessageClicked() {
        showMessageDialog()
    }

    private fun onCancelClicked() {
        showCancelDialog()
    }

    override fun showLoadError() {
        // Returning when detached avoids requireActivity throwing IllegalStateException.
        if (activity == null) return
        AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(requireContext().getString(R.string.error_title))
            .setMessage(requireContext().getString(R.string.load_error_message))
            .create()
            .show()
    }

    override fun showSubmitting() {
        // The button stays disabled with a placeholder label until resetMessageButton restores it.
        binding.bookingStatusMessageDriverBtn.isEnabled = false
        binding.bookingStatusMessageDriverBtn.text = "..."
    }

    override fun showRetryDialog() {
        // The cancel button is re-enabled and relabelled before the activity check, so this reset
        // happens even when no dialog can be shown.
        binding.bookingStatusCancelBtn.isEnabled = true
        binding.bookingStatusCancelBtn.text = requireContext().getString(R.string.cancel_ride)
        if (activity == null) return
        val dialogBuilder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        dialogBuilder.setMessage(getString(R.string.tracking_retry_message))
        dialogBuilder.setPositiveButton(
            requireContext().getString(R.string.ok)
        ) { dialog, id ->
            val activity = activity
            // The click is dropped only when the activity is null or finishing, is not an
            // InstantActivity, and the fragment is detached. For example, a finishing
            // InstantActivity still restarts tracking.
            if (activity == null || activity.isFinishing) {
                if (activity !is InstantActivity && this.isDetached) {
                    return@setPositiveButton
                }
            }
            // Tracking restarts 50 ms later through the main handler rather than inside the button
            // callback.
            handler.postDelayed(Runnable { presenter.startTracking() }, 50)
        }
        dialogBuilder.create().show()
    }

    override fun setCancelEnabled(enabled: Boolean) {
        binding.bookingStatusCancelBtn.isEnabled = enabled
    }

    override fun setMessageEnabled(enabled: Boolean) {
        binding.bookingStatusMessageDriverBtn.isEnabled = enabled
    }

    override fun showError(error: String) {
        // Like showRetryDialog, this restores the cancel button first, so a failed cancellation
        // can be retried.
        binding.bookingStatusCancelBtn.isEnabled = true
        binding.bookingStatusCancelBtn.text = requireContext().getString(R.string.cancel_ride)
        if (this.activity == null) return
        val dialogBuilder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        dialogBuilder.setTitle(requireContext().getString(R.string.error_title))
        // The message is the fixed cancel-error string.
        dialogBuilder.setMessage(getString(R.string.cancel_error_message))
        dialogBuilder.setPositiveButton(
            requireContext().getString(R.string.ok)
        ) { dialog, id -> }
        dialogBuilder.create().show()
    }

    override fun setCarTypeIcon(carType: Int) {
        // Only car types 1, 2, 3, 5 and 6 map to icons; 4 or any other value leaves the current
        // image unchanged.
        when (carType) {
            1 -> binding.carTypeImage.setImageResource(R.drawable.ic_car_type_1)
            2 -> binding.carTypeImage.setImageResource(R.drawable.ic_car_type_2)
            3 -> binding.carTypeImage.setImageResource(R.drawable.ic_car_type_3)
            5 -> binding.carTypeImage.setImageResource(R.drawable.ic_car_type_5)
            6 -> binding.carTypeImage.setImageResource(R.drawable.ic_car_type_6)
            else -> {}
        }
    }

    override fun setPickupAddress(address: String) {
        binding.pickupAddressText.text = address
    }

    override fun setDropoffAddress(address: String) {
        binding.dropoffAddressText.text = address
    }

    override fun setInfoText(text: String) {
        binding.infoText.text = text
    }

    override fun setDriverInfoVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden driver block takes no space in the layout.
        binding.driverInfoLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setTitle(text: String) {
        binding.titleText.text = text
    }

    override fun setPlateText(text: String) {
        binding.plateText.text = text
    }

    override fun setProgressVisible(show: Boolean) {
        binding.progressLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun openCompletedScreen() {
        (activity as? InstantActivity)?.run {
            RatingView.show(showInstallPrompt())
            replaceFragment(RideCompletedFragment(), null, "")
        }
    }

    override fun setDetailText(text: String) {
        binding.detailText.text = text
    }

    override fun resetMessageButton(showConfirmation: Boolean) {
        // The enabled state and label are restored whether or not sending succeeded, which undoes
        // showSubmitting.
        binding.bookingStatusMessageDriverBtn.isEnabled = true
        binding.bookingStatusMessageDriverBtn.text = getString(R.string.message_driver)
        if (showConfirmation) {
            // The snackbar is anchored to the message button so it appears in this fragment's view
            // hierarchy.
            Snackbar.make(
                binding.bookingStatusMessageDriverBtn, requireContext().getString(R.string.message_sent),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Show the dialog box that asks for a message to send to the driver.
     */
    fun showMessageDialog() {
        // The null check runs first, so requireActivity is reached only when an activity is
        // attached.
        if (this@RideStatusFragment.activity == null
            || requireActivity().isFinishing
        ) return
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = requireActivity().layoutInflater

        // inflate and set the dialog contents
        val dialogBinding = DialogMessageBinding.inflate(inflater)
        dialogBinding.messageInput.hint = requireContext().getString(R.string.message_hint)
        // Input is capped at 120 characters, so a longer paste is truncated before it reaches the
        // presenter.
        dialogBinding.messageInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(120))
        dialogBinding.messageInputLayout.isErrorEnabled = true
        // The error text is set before anything is typed, so it acts as a standing notice under
        // the field.
        dialogBinding.messageInputLayout.error = requireContext().getString(R.string.message_error)

        // Bring up the keyboard shortly after the dialog is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            KeyboardUtils.showKeyboard(requireActivity(), dialogBinding.messageInput)
        }, 100)
        dialogBuilder.setView(dialogBinding.getRoot())
            .setTitle(requireContext().getString(R.string.message_dialog_title))
            .setPositiveButton(requireContext().getString(R.string.ok)) { dialogInterface, i ->
                // Send the message to the driver via [presenter] and update the button UI.
                // If no text is entered, reset the button UI to allow another attempt.
                if (dialogBinding.messageInput.text?.isNotEmpty() == true) {
                    // For input "running late", that exact string goes to the presenter and the
                    // button switches to its submitting state.
                    presenter.messageDriver(dialogBinding.messageInput.text.toString())
                    showSubmitting()
                } else {
                    // An empty field sends nothing and restores the button without a snackbar.
                    resetMessageButton(false)
                }
                // The keyboard is hidden on both branches, since the positive button closes the
                // dialog.
                KeyboardUtils.hideKeyboard(requireActivity(), dialogBinding.messageInput)
            }
        // Back or outside taps cancel without firing the positive button, so the keyboard must be
        // hidden here too.
        dialogBuilder.setOnCancelListener { dialog ->
            KeyboardUtils.hideKeyboard(
                requireActivity(),
                dialogBinding.messageInput
            )
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Show a dialog box and confirm intent to cancel.
     */
    fun showCancelDialog() {
        // The dialog is skipped when the host activity is finishing.
        if (requireActivity().isFinishing || activity == null) return
        val dialogBuilder = AlertDialog.Builder(
            requireActivity(), R.style.AlertDialogTheme
        )
        dialogBuilder.setTitle(requireContext().getString(R.string.cancel_dialog_title))
            .setMessage(requireContext().getString(R.string.cancel_dialog_message))
            .setPositiveButton(
                requireContext().getString(R.string.cancel_confirm)
            ) { dialog, id ->
                presenter.cancelBooking()
            }
            .setNegativeButton(
                requireContext().getString(R.string.cancel_abort)
            ) { dialog, id ->
                // Cancellation has been aborted and the dialog window will be closed.
            }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    private fun openChatScreen() {
        (this.activity as InstantActivity).showFragment(ZenvoLinFragment(), null, "")
    }
}
