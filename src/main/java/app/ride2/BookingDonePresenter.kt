/*
 * Fills a completed-ride screen from the booking manager's active ride, then sends the view to a
 * done step or a rate step depending on whether bookings remain. attach binds the view, reads the
 * ride once and subscribes to ride-change and job-id events, and each event triggers update.
 * update clears the booking-creation draft before it chooses the next step, so a new booking
 * starts empty. release posts a reset event after the base cleanup.
 */
package app.ride2

import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsHelper
import eventbus.BookingResetEvent
import app.model.LongJobIdHolder
import app.model.NameHolder
import app.repository2.UserRepository
import app.ui.viewmodels.NewsTickerViewModel
import app.ui2.BaseLifecyclePresenter
import booking.BookingCreationManager
import booking.BookingManager
import dk.taltaren.sdk.models.Ride
import eventbus.BookingDoneEvent
import eventbus.FlowBus
import eventbus.RideChangedEvent
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class BookingDonePresenter @Inject constructor(private val bookingManager: BookingManager, private val bookingCreationManager: BookingCreationManager,
        private val userRepository: UserRepository,
        private val analyticsHelper: AnalyticsHelper,
        private val newsTickerViewModel: NewsTickerViewModel
) : BaseLifecyclePresenter<RideCompletedView>() {

    private var ride : Ride? = null

    /**
     * Call this before any other method; loadRide runs before the two event subscriptions are
     * registered.
     */
    fun attach(view: RideCompletedView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)

        loadRide()

        // subscribe to events
        FlowBus.register(scope, RideChangedEvent::class.java){
            update()
        }
        FlowBus.register(scope, LongJobIdHolder::class.java) {
            update()
        }
    }


    /**
     * Does nothing until a ride has been loaded, because ride stays null when no active ride
     * existed at attach.
     */
    fun showCurrentRide() {
        val r = ride

        r?.let {
            runWhenResumed { openSurvey(r) }
        }
    }

    /**
     * If bookings remain, it syncs the active booking, sends the view to onDoneClicked and posts
     * BookingDoneEvent; otherwise it clears the active booking and sends the view to
     * onRateClicked.
     */
    private fun update() {

        bookingCreationManager.promoCode = null
        bookingCreationManager.restorePendingAddress()
        bookingCreationManager.clearDestination()
        bookingCreationManager.selectedAddress = null

        if (bookingManager.hasBookings()) {
            bookingManager.syncActiveBooking()

            runWhenResumed {
                onDoneClicked()
            }
            // notify listeners that the booking is done
            FlowBus.post(BookingDoneEvent())
        } else {
            bookingManager.clearActiveBooking()
            runWhenResumed {
                onRateClicked()
            }
        }
    }

    private fun loadRide() {
        val tempRide = bookingManager.activeRideLiveData.value
        ride = tempRide?.copy()
        // With no active ride, the screen fields stay unset and update runs once after one second
        // to pick the next step.
        if (ride == null) {
            // no active ride: refresh the booking state after a short delay
            scope.launch(Dispatchers.Main) {
                delay(1000)
                update()
            }
            return
        }
        ride?.let {

            val pickupAddress = it.pickupAddress

            showVehicleSeats(it)

            // Falls back from the passenger name to the user's first name, then to an empty
            // string.
            FlowBus.post(NameHolder(it.passengerName?: userRepository.userData.value?.firstName ?: ""))

            it.destinationAddress?.let { destinationAddress ->
                runWhenResumed {
                    setPickupAddress(destinationAddress.getFormattedStreetAndCity()) }
            } ?: run {
                runWhenResumed {
                    showReviewPrompt()
                }
            }

            runWhenResumed { setDropoffAddress(pickupAddress.getFormattedStreetAndCity()) }

            runWhenResumed { setTotalText(it.cabNumber.toString()) }

            // Rides without a total are neither tracked nor summarised. German symbols give dot
            // grouping and comma decimals, so 1234.5 becomes "DKK 1.234,50".
            it.total?.let { total ->
                analyticsHelper.trackPurchase(total.toDouble(), "DKK")
                runWhenResumed {
                    setSummaryText(
                            "DKK ${DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMAN)).format(total.toDouble())}"
                    )
                }
            }

        }
    }



    private fun showVehicleSeats(ride: Ride) {
        // Unlisted vehicle types fall back to icon 1, the same icon as type 7.
        when (ride.vehicleType) {
            7 -> { runWhenResumed { setCarTypeIcon(1) }}
            10, 31 -> {runWhenResumed { setCarTypeIcon(3) }}
            8, 4 -> {runWhenResumed { setCarTypeIcon(2) }}
            5 -> {runWhenResumed { setCarTypeIcon(5) }}
            6 -> {runWhenResumed { setCarTypeIcon(6) }}
            else -> {runWhenResumed { setCarTypeIcon(1) }}
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The news ticker is turned off on every start of the owner.
        newsTickerViewModel.setNewsTickerEnabled(false)
    }

    override fun release() {
        super.release()
        FlowBus.post(BookingResetEvent())
    }
}
