package app.ride

import analytics.AnalyticsHelper
import androidx.lifecycle.LifecycleOwner
import booking.BookingCreationManager
import booking.InstantJobManager
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Ride
import eventbus.BookingEvent
import eventbus.BookingResetEvent
import eventbus.FlowBus
import eventbus.NamedItem
import eventbus.ScreenExitEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.BaseLifecyclePresenter
import app.repository2.UserRepository
import kotlinx.coroutines.Dispatchers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject

/**
 * Presenter for the screen shown once an instant booking is done.
 *
 * This includes displaying ride information and resetting booking state.
 *
 * @param bookingManager         Manager for the instant booking process.
 * @param bookingCreationManager Manager that holds the ride draft.
 * @param userRepository         Repository for user-related data.
 * @param analyticsHelper        Helper for analytics events.
 */
class InstantBookingDonePresenter @Inject constructor(
    private val bookingManager: InstantJobManager,
    private val bookingCreationManager: BookingCreationManager,
    private val userRepository: UserRepository,
    private val analyticsHelper: AnalyticsHelper
) : BaseLifecyclePresenter<RideCompletedView>() {

    // -------------------------
    // View binding & lifecycle
    // -------------------------

    /**
     * Attach the view and its lifecycle owner, then render the UI.
     */
    fun attachView(view: RideCompletedView, lifecycleOwner: LifecycleOwner) {
        // The view is bound before updateView runs, because every runWhenResumed call in
        // updateView needs a bound view and owner.
        bindViewWithOwner(view, lifecycleOwner)
        updateView()

        // The subscription lives in scope. Every BookingEvent resets the booking, whatever it
        // carries.
        FlowBus.register(scope, BookingEvent::class.java) { resetOnEvent(it) }
    }

    // -------------------------
    // View updates
    // -------------------------

    /**
     * Update the UI with the current ride information, or reset the booking
     * after a short delay when there is no active ride.
     */
    private fun updateView() {
        // This reads the current value once and does not observe it. A ride that arrives later is
        // not rendered, and the delayed reset below runs instead.
        val rideData = bookingManager.activeRideLiveData.value
        if (rideData == null) {
            // With no ride, reset after 1000 ms. The coroutine belongs to scope, so cancelling
            // scope also cancels the pending reset.
            scope.launch(Dispatchers.Main) {
                delay(1000)
                resetBooking()
            }
            return
        }

        val pickupAddress = rideData.pickupAddress
        showVehicle(rideData)

        // The name falls back to the user's first name, then to an empty string, so NamedItem is
        // always posted.
        val passengerName = rideData.passengerName ?: userRepository.userData.value?.firstName
        FlowBus.post(NamedItem(passengerName ?: ""))

        val dropoffAddress = rideData.destinationAddress

        if (dropoffAddress != null) {
            runWhenResumed { showDestination(dropoffAddress, this) }
        } else {
            runWhenResumed { showNoDestination(this) }
        }

        runWhenResumed { showPickup(pickupAddress, this) }
        runWhenResumed { showCabNumber(rideData, this) }

        // Tracking happens immediately, even when the view is not resumed. Only the display waits
        // for resume.
        val totalPrice = rideData.total?.toDouble()
        if (totalPrice != null) {
            analyticsHelper.trackPurchase(totalPrice, "DKK")
            runWhenResumed { showTotalPrice(totalPrice, this) }
        }
    }

    private fun showTotalPrice(price: Double, view: RideCompletedView) {
        // German symbols use "." for grouping and "," for decimals, so 1234.5 becomes "1.234,50"
        // and shows as "DKK 1.234,50".
        val formatter = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMAN))
        val formattedPrice = formatter.format(price)

        view.setRideDetail("DKK $formattedPrice")
    }

    private fun showDestination(address: StreetAddress, view: RideCompletedView) {
        view.setDropoffAddress(address.formattedStreetAndCity)
    }

    private fun showNoDestination(view: RideCompletedView) {
        view.highlightTitles()
    }

    private fun showPickup(address: StreetAddress, view: RideCompletedView) {
        view.setPickupAddress(address.formattedStreetAndCity)
    }

    private fun showCabNumber(rideData: Ride, view: RideCompletedView) {
        view.setInfoText(rideData.cabNumber.toString())
    }

    // -------------------------
    // Vehicle type handling
    // -------------------------

    /**
     * Entry point for applying the correct car icon based on vehicle type.
     */
    private fun showVehicle(rideData: Ride) {
        // Several types share an icon: 4 and 8 use 2, 31 and 10 use 3, and 7 and any unlisted type
        // use 1.
        when (rideData.vehicleType) {
            4 ->
                runWhenResumed { showVehicleType4(this) }
            31 ->
                runWhenResumed { showVehicleType31(this) }
            5 ->
                runWhenResumed { showVehicleType5(this) }
            6 ->
                runWhenResumed { showVehicleType6(this) }
            7 ->
                runWhenResumed { showVehicleType7(this) }
            8 ->
                runWhenResumed { showVehicleType8(this) }
            10 ->
                runWhenResumed { showVehicleType10(this) }

            // Default fallback
            else ->
                runWhenResumed { showVehicleTypeDefault(this) }
        }
    }

    private fun showVehicleType4(view: RideCompletedView) {
        view.setCarTypeIcon(2)
    }

    private fun showVehicleType5(view: RideCompletedView) {
        view.setCarTypeIcon(5)
    }

    private fun showVehicleType6(view: RideCompletedView) {
        view.setCarTypeIcon(6)
    }

    private fun showVehicleType7(view: RideCompletedView) {
        view.setCarTypeIcon(1)
    }

    private fun showVehicleType8(view: RideCompletedView) {
        view.setCarTypeIcon(2)
    }

    private fun showVehicleType31(view: RideCompletedView) {
        view.setCarTypeIcon(3)
    }

    private fun showVehicleType10(view: RideCompletedView) {
        view.setCarTypeIcon(3)
    }

    private fun showVehicleTypeDefault(view: RideCompletedView) {
        view.setCarTypeIcon(1)
    }

    // -------------------------
    // Reset flow
    // -------------------------

    private fun resetBooking() {
        // Both the delayed reset and event-driven resets do nothing while no view is bound.
        if (view == null) {
            return
        }

        // The draft is cleared before branching, so it is reset whether or not a ride remains.
        bookingCreationManager.promoCode = null
        bookingCreationManager.restorePendingAddress()
        bookingCreationManager.clearDestination()
        bookingCreationManager.selectedAddress = null

        // If rides remain, the active ride is synced and the receipt is shown. Otherwise the
        // active ride is cleared and the receipt is dismissed.
        if (bookingManager.hasActiveRides()) {
            bookingManager.syncActiveRide()
            runWhenResumed { showDoneView(this) }
            // This is posted immediately, even while the view is not resumed.
            FlowBus.post(BookingResetEvent())
        } else {
            bookingManager.clearActiveRide()
            runWhenResumed { showErrorView(this) }
        }
    }

    /**
     * Handle events from [BookingEvent] by resetting the booking.
     */
    private fun resetOnEvent(bookingEvent: BookingEvent) {
        resetBooking()
    }

    // -------------------------
    // Screen-specific view calls
    // -------------------------

    private fun showDoneView(view: RideCompletedView) {
        view.onReceiptShown()
    }

    private fun showErrorView(view: RideCompletedView) {
        view.onReceiptDismissed()
    }

    // -------------------------
    // Lifecycle
    // -------------------------

    override fun release() {
        super.release()
        // Other listeners learn of the exit only after the base release has run.
        FlowBus.post(ScreenExitEvent())
    }
}
