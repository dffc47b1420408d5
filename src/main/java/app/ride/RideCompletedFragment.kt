/*
 * Shows the finished-ride screen and exposes it to InstantBookingDonePresenter through the
 * RideCompletedView contract. onCreateView inflates the binding and records a "RideCompleted"
 * screen view. onViewCreated then attaches the presenter, which fills in addresses, detail, info
 * text and the car icon through the setters. Every setter writes to the lateinit binding, so a
 * call before onCreateView would throw UninitializedPropertyAccessException.
 */
package app.ride

import dk.ralledex.app.R
import dk.ralledex.app.databinding.RideCompletedBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsHelper
import javax.inject.Inject
import app.fragment.HiltBaseFragment as RideFragmentBase

class RideCompletedFragment : RideFragmentBase(), RideCompletedView {
    private lateinit var binding: RideCompletedBinding

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var presenter: InstantBookingDonePresenter

    override fun highlightTitles() {
        // This replaces the pickup address text with the ride-completed string and colours both it
        // and its label, so a later setPickupAddress call would overwrite the title.
        binding.pickupAddressText.text = requireContext().getString(R.string.ride_completed)
        binding.pickupAddressText.setTextColor(resources.getColor(R.color.highlight))
        binding.pickupLabelText.setTextColor(resources.getColor(R.color.highlight))
    }

    override fun onReceiptShown() {}

    override fun onReceiptDismissed() {}

    override fun setRideDetail(text: String) {
        binding.rideDetailText.text = text
    }

    override fun setCarTypeIcon(carType: Int) {
        // Only car types 1, 2, 3, 5 and 6 have icons; 4 or any other value leaves the image the
        // layout already shows.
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RideCompletedBinding.inflate(inflater, container, false)
        analyticsHelper.trackScreen("RideCompleted")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here, after the binding exists, lets the presenter's first setter calls reach
        // inflated views.
        presenter.attachView(this, this)
    }
}
