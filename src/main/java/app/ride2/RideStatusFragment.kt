/*
 * Displays a ride in progress and turns the user's taps into presenter calls. Once the view is
 * created, the fragment binds itself to an injected presenter, which pushes status, addresses,
 * ETA, fare and button states back through the RideStatusView methods. The cancel, message and
 * navigate buttons open a cancel confirmation, a free-text message dialog or a destination-change
 * screen. The secondary button is shared state: showSubmitting disables it while a message is sent
 * and resetSecondaryButton restores it. Failures surface as dialogs that re-enable the cancel
 * button.
 */
package app.ride2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsHelper
import dk.ralledex.app.databinding.RideStatusBinding
import app.binding.TextInputBinding
import app.model.RideInfoView
import app.model.ShownState
import app.ride3.ChangeDestinationFragment
import app.ui.viewmodels.NewsTickerViewModel
import dk.ralledex.app.common.utils.KeyboardUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import eventbus.FlowBus
import javax.inject.Inject
import app.fragment.HiltBaseFragment

class RideStatusFragment: HiltBaseFragment(), RideStatusView {

    /**
     * Main-thread handler used to defer the presenter call after a failed load by 50 ms.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var presenter: BookingPresenter

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var newsTickerViewModel: NewsTickerViewModel

    private lateinit var binding: RideStatusBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = RideStatusBinding.inflate(inflater, container, false)
        analyticsHelper.trackScreen("RideStatus")
        // Posts ShownState(false) on FlowBus each time a view for this fragment is inflated.
        FlowBus.post(ShownState(false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed as both arguments. Binding waits until onViewCreated, so the
        // binding is ready for any setter the presenter calls at once.
        presenter.bindView(this, this)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.cancelButton.setOnClickListener { onCancelClicked() }
        binding.secondaryButton.setOnClickListener { onAddAddressClicked() }
        binding.navigateButton.setOnClickListener { openChangeDestination() }
    }


    private fun onAddAddressClicked() { showAddressDialog() }

    private fun onCancelClicked() { showCancelDialog() }

    private fun showCancelDialog() {
        // Shows nothing when the activity is finishing, since showing a dialog on a finishing
        // activity's window can fail.
        if (!requireActivity().isFinishing)
            activity?.let {
                val dialog: AlertDialog.Builder = AlertDialog.Builder(it, R.style.CustomAlertDialog)
                dialog.setTitle(requireContext().getString(R.string.dialog_cancel_booking_title))
                dialog.setMessage(requireContext().getString(R.string.dialog_cancel_booking_description))
                // Only Yes cancels the booking; No just closes the dialog.
                dialog.setPositiveButton(requireContext().getString(R.string.yes)) { dialogInterface, which ->
                    presenter.cancelBooking()
                }
                dialog.setNegativeButton(requireContext().getString(R.string.no)) { _, _ -> }
                val alert: AlertDialog = dialog.create()
                alert.show()
            }
    }

    private fun showAddressDialog() {
        if (activity == null || requireActivity().isFinishing)
            return

        val dialog: AlertDialog.Builder
        // Prefers the Material builder. If constructing it throws, the AppCompat builder with the
        // custom style is used instead, and both are handled as AlertDialog.Builder.
        dialog = try {
            MaterialAlertDialogBuilder(requireActivity())
        } catch (e: Exception) {
            AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
        }
        val layoutInflater = requireActivity().layoutInflater
        val inputBinding = TextInputBinding.inflate(layoutInflater)
        val inputEditText = inputBinding.inputEditText
        val inputLayout = inputBinding.inputLayout
        inputEditText.hint = requireContext().getString(R.string.title_add_address_dialog)
        // Messages are capped at 120 characters; longer typed or pasted input is cut off.
        inputEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(120))
        inputLayout.isErrorEnabled = true
        // The error text is shown from the start, not after validation.
        inputLayout.error = requireContext().getString(R.string.error_message)

        // Posted with a 100 ms delay, so the keyboard is requested after alert.show() below has
        // run and the field is on screen.
        Handler(Looper.getMainLooper()).postDelayed({ KeyboardUtils.showKeyboard(requireActivity(), inputEditText) }, 100)
        dialog.setView(
                inputBinding.root
        )
        dialog.setTitle(requireContext().getString(R.string.tilte_messag_to_driver))
        dialog.setPositiveButton(requireContext().getString(R.string.accept)) { dialog, which ->
            if (inputEditText.text != null && inputEditText.text!!.length > 0) {
                presenter.messageDriver(inputEditText.text.toString())
                showSubmitting()
            }
            else resetSecondaryButton(false)
            KeyboardUtils.hideKeyboard(requireActivity(), inputEditText)
        }
        // Hiding the keyboard on dismiss as well covers closing the dialog by tapping outside it
        // or pressing back.
        dialog.setOnDismissListener() { dialog -> KeyboardUtils.hideKeyboard(requireActivity(), inputEditText) }
        val alert: AlertDialog = dialog.create()
        alert.show()
    }

    private fun openChangeDestination() {
        (activity as MainActivity).pushFragment(ChangeDestinationFragment(), null, "")
    }

// region RideStatusView

    override fun showError() {
        // Returns silently when the fragment has no activity, so a late error shows nothing.
        val ctx = activity ?: return
        val dialog = AlertDialog.Builder(ctx, R.style.CustomAlertDialog)
        dialog.setTitle(requireContext().getString(R.string.error))
        dialog.setMessage(requireContext().getString(R.string.cant_change_destination_message))
        dialog.create().show()
    }

    override fun setConfirmVisible(show: Boolean) {
    }

    override fun setCancelVisible(show: Boolean) {
        // GONE removes the cancel container from the layout instead of leaving empty space.
        binding.cancelContainer.visibility = if (!show) View.GONE else View.VISIBLE
    }

    override fun setStatusMessage(text: String) {
        binding.statusMessage.text = text
    }

    override fun setCancelEnabled(enabled: Boolean) {
        binding.cancelButton.isEnabled = enabled
    }

    override fun setSecondaryButtonEnabled(enabled: Boolean) {
        binding.secondaryButton.isEnabled = enabled
    }

    override fun setRouteVisible(show: Boolean) {
    }

    override fun setProgressVisible(show: Boolean) {
        binding.progressBar.visibility =
                if (show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }

    override fun showMessage(text: String) {
    }

    override fun setCarTypeIcon(carType: Int) {
        // Same mapping as the completed screen: unknown codes return early and leave the current
        // icon.
        binding.carTypeIcon.setImageResource(
                when (carType) {
                    1 -> R.drawable.ic_ride_status_sort
                    2 -> R.drawable.ic_ride_status_car
                    3 -> R.drawable.ic_ride_status_order
                    5 -> R.drawable.ic_ride_status_local
                    6 -> R.drawable.ic_ride_status_bus
                    else -> return
                }
        )
    }

    override fun setPickupAddress(address: String) {
        binding.pickupText.text = address
    }

    override fun setDropoffAddress(address: String) {
        binding.dropoffText.text = address
    }

    override fun setStatusText(text: String) {
        binding.statusText.text = text
    }

    override fun setEtaText(text: String) {
        binding.etaText.text = text
    }

    override fun setFareText(text: String) {
        binding.fareText.text = text
    }

    override fun showErrorDialog(error: String) {
        // Re-enables the cancel button and restores its label before showing a fixed cancel-failed
        // message.
        binding.cancelButton.isEnabled = true
        binding.cancelButton.text = requireContext().getString(R.string.cancel)

        activity?.let {
            val dialog = AlertDialog.Builder(it, R.style.CustomAlertDialog)
            dialog.setTitle(requireContext().getString(R.string.error))
            dialog.setMessage(requireContext().getString(R.string.message_booking_cancel_assigned_error))
            dialog.setPositiveButton(requireContext().getString(R.string.accept)) { _, _ -> }
            dialog.create().show()
        }
    }

    override fun resetSecondaryButton(showConfirmation: Boolean) {
        binding.secondaryButton.isEnabled = true
        // Puts back the default label that showSubmitting replaced with "...".
        binding.secondaryButton.text = requireContext().getString(R.string.book_menu)
        // The snackbar is anchored to the secondary button and shown only when confirmation is
        // requested.
        if (showConfirmation)
            Snackbar.make(
                binding.secondaryButton,
                requireContext().getString(R.string.toast_addaddress_cancelled),
                Snackbar.LENGTH_SHORT
            ).show()
    }

    override fun onLoadFailed() {
        // Same button restore as in showErrorDialog, so cancelling can be tried again.
        binding.cancelButton.isEnabled = true
        binding.cancelButton.text = requireContext().getString(R.string.cancel)

        activity?.let {
            val dialog = AlertDialog.Builder(it, R.style.CustomAlertDialog)
            dialog.setMessage(requireContext().getString(R.string.alert_loading_trip_details_message))
            dialog.setPositiveButton(requireContext().getString(R.string.accept)) { _, _ ->
                if ( (activity == null || requireActivity().isFinishing) || activity !is MainActivity || isDetached)
                    return@setPositiveButton
                // The 50 ms post runs toggleBooking after the click handler returns instead of
                // inside it.
                mainHandler.postDelayed({ presenter.toggleBooking() }, 50)
            }
            dialog.create().show()
        }
    }

    override fun showSubmitting() {
        // Stays disabled until resetSecondaryButton enables it again, so no second message can be
        // started from it meanwhile.
        binding.secondaryButton.isEnabled = false
        binding.secondaryButton.text = "..."
    }

    /**
     * Swaps in a new instance of this fragment, so a fresh view binds to the presenter. Unlike the
     * other calls, it passes null as the last argument.
     */
    override fun navigateToRideStatus() {
        (activity as MainActivity).replaceFragment2(RideStatusFragment(), null, null)
    }

    override fun navigateToRideCompleted() {
        (activity as MainActivity).replaceFragment2(RideCompletedFragment(), null, "")
    }

    override fun notifyRideCleared() {
        // Posts a new RideInfoView on FlowBus for listeners elsewhere; nothing on this screen
        // changes.
        FlowBus.post(RideInfoView())
    }

// endregion
}
