/*
 * Shows the active ride's details and a read-only note dialog, filled by ZenvoLinPresenter through
 * the ZenvoLinView setters, each of which writes straight into a view-binding field. The presenter
 * is bound in onResume and released in onPause, so ride updates reach this screen only while it is
 * resumed. The same two callbacks tell the host activity whether booking details are on screen.
 * The note button opens a dialog that copies the note currently shown, and the close button asks
 * the host activity to close the booking.
 */
package app.zenvolin

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsHelper
import booking.BookingManager
import dk.ralledex.app.R
import dk.ralledex.app.databinding.DialogNoteBinding
import dk.ralledex.app.databinding.FragmentZenvoLinBinding
import com.ralledex.taxabooking.ui.instant.InstantActivity
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import eventbus.FlowBus
import eventbus.VisibilityState
import javax.inject.Inject
import app.fragment.HiltBaseFragment

/**
 * Main page to show current ride either for ordering and waiting
 * ...or after cab is accepted.
 */
class ZenvoLinFragment : HiltBaseFragment(), ZenvoLinView {

    @Inject lateinit var presenter: ZenvoLinPresenter
    @Inject lateinit var rideManager: BookingManager
    @Inject lateinit var analyticsHelper: AnalyticsHelper
    private lateinit var binding: FragmentZenvoLinBinding

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The setters all use this binding, and it is ready by the time the presenter is bound in
        // onResume, which runs after onCreateView.
        binding = FragmentZenvoLinBinding.inflate(inflater, container, false)
        analyticsHelper.trackScreen("RideStatus")
        // Posts a VisibilityState of false on FlowBus each time the view is created. This class
        // does not post any matching true state.
        FlowBus.post(VisibilityState(false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Releasing here pairs with bind in onResume, so the ride observer is removed each time
        // the screen pauses. The cast requires the host to be an InstantActivity, and any other
        // host throws ClassCastException.
        presenter.release()
        (activity as InstantActivity).setInBookingDetails(false)
    }

    override fun onResume() {
        super.onResume()
        // The fragment is both the view and the lifecycle owner the ride LiveData is observed
        // with. On each resume a fresh observation delivers the latest ride again.
        presenter.bind(this, this)
        (activity as InstantActivity).setInBookingDetails(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
    }

    private fun bindListeners() {
        binding.noteButton.setOnClickListener { showNoteDialog() }
        binding.closeButton.setOnClickListener { finishBooking() }
    }

    private fun finishBooking() {
        (activity as InstantActivity).closeBooking()
    }

    private fun showNoteDialog() {
        // Returns when the fragment is detached, so the requireActivity and requireContext calls
        // below cannot throw.
        val hostActivity = activity ?: return

        val builder = DialogBuilder(hostActivity, R.style.AlertDialogTheme)
        val inflater = requireActivity().layoutInflater;

        val dialogBinding = DialogNoteBinding.inflate(inflater)

        dialogBinding.noteInput.hint = requireContext().getString(R.string.note_hint)
        // The 120-character filter is set before setText, so a longer note copied in below is cut
        // to its first 120 characters in the dialog.
        dialogBinding.noteInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(120))
        // Disabled input makes the dialog display-only, and nothing typed here is written back to
        // the ride.
        dialogBinding.noteInput.isEnabled = false

        // Copies whatever setNote last put in noteText.
        dialogBinding.noteInput.setText(binding.noteText.text)
        // Places the cursor after the last character of the copied text.
        dialogBinding.noteInput.setSelection(dialogBinding.noteInput.length())

        // The OK handler does nothing itself, and AlertDialog dismisses the dialog when the button
        // is clicked.
        builder.setView(dialogBinding.root)
                .setTitle(requireContext().getString(R.string.note_title))
                .setPositiveButton(requireContext().getString(R.string.ok)) { dialog, id ->
                    onDialogNoOp(dialog, id)
                }

        val dialog = builder.create()
        dialog.show()
    }

    private fun onDialogNoOp(dialog: DialogInterface, id: Int) {}

    override fun showFinished() {
    }

    override fun setAddonsText(text: String) {
        binding.addonsText.text = text;
    }

    override fun setPriceText(text: String) {
        binding.priceText.text = text;
    }

    /**
     * Turns the presenter's icon codes into drawables. Codes 2, 3, 5 and 6 have their own images,
     * and any other code uses the default. For example, vehicle type 10 arrives as code 3 and
     * shows car_type_3, while vehicle type 7 arrives as code 1 and falls back to car_type_default.
     */
    override fun setCarTypeIcon(carType: Int) {
        val resId = when (carType) {
            2 -> R.drawable.car_type_2
            3 -> R.drawable.car_type_3
            5 -> R.drawable.car_type_5
            6 -> R.drawable.car_type_6
            else -> R.drawable.car_type_default
        }
        binding.carTypeImage.setImageResource(resId)
    }

    override fun setDestinationAddress(address: String) {
        binding.destinationAddressText.text = address
    }

    override fun setPickupAddress(address: String) {
        binding.pickupAddressText.text = address
    }

    override fun setCabText(text: String) {
        binding.cabText.text = text
    }

    override fun setDestinationVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden row takes no space in the layout.
        binding.destinationLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setPrebookingTime(text: String) {
        binding.prebookingTimeText.text = text;
    }

    override fun setStatusLabel(text: String) {
        binding.statusText.text = text;
    }

    override fun setAddonsVisible(show: Boolean) {
        binding.addonsLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setNote(text: String) {
        // This text is also the source the note dialog copies when it opens.
        binding.noteText.text = text
    }

    override fun setPriceVisible(show: Boolean) {
        binding.priceLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setNoteButtonVisible(show: Boolean) {
        binding.noteButton.visibility = if (show) View.VISIBLE else View.GONE
    }
}
