/*
 * Fills the booking-done screen from the job held as bookingManager's active booking, then closes
 * the booking flow when the user heads home or finishes the survey. attachView binds the view,
 * reads the job once through updateFromJob, and subscribes handleBookingDone to HomeRequestedEvent
 * and SurveyFinishedEvent on the presenter's scope. Every view update is passed through
 * runWhenResumed. With no active job, the screen is skipped and handleBookingDone runs one second
 * later.
 */
package dk.ralledex.app.ui.booking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.repository2.UserRepository
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.taltaren.sdk.legacy.booking.BookingManager
import dk.taltaren.sdk.models.Job
import analytics.AnalyticsHelper
import dk.ralledex.app.base.MvpBasePresenter
import app.ui.viewmodels.NewsTickerViewModel
import dk.ralledex.app.shared.events.BookingCompletedEvent
import dk.ralledex.app.shared.events.EventBus
import dk.ralledex.app.shared.events.HomeRequestedEvent
import dk.ralledex.app.shared.events.RideCompletedEvent
import dk.ralledex.app.shared.events.SurveyFinishedEvent
import dk.ralledex.app.shared.events.ViewDetachedEvent
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Presenter for [BookingDoneView].
 *
 */
class BookingDonePresenter(private val bookingManager: BookingManager,
                           private val bookingCreationManager: BookingCreationManager,
                           private val userRepository: UserRepository,
                           private val analyticsHelper: AnalyticsHelper,
                           private val newsTickerViewModel: NewsTickerViewModel):
        MvpBasePresenter<BookingDoneView>() {

    /**
     * Does nothing without an attached view. If bookingManager still has jobs, the first becomes
     * active and BookingCompletedEvent is posted; otherwise the active job is cleared and an error
     * is shown. Both subscribed events lead here, so each delivery repeats this work.
     */
    private fun handleBookingDone() {
        if (view != null) {
            bookingCreationManager.listener = null
            bookingCreationManager.reset()
            bookingCreationManager.cancel()
            bookingCreationManager.bookingStatusListener = null

            if (bookingManager.hasJobs()){
                bookingManager.activateFirstJob()
                runWhenResumed { it.showBookingFinished() }
                EventBus.bus.post(BookingCompletedEvent())
            }else{
                bookingManager.clearActiveJob()
                runWhenResumed { it.showBookingError() }
            }
        }
    }

    /**
     * Disables the news ticker on every ON_RESUME of the lifecycle it observes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun showNewsTickers() {
        newsTickerViewModel.setTickerEnabled(false)
    }

    /**
     * Reads the active booking at call time; with none set, nothing is shown.
     */
    fun showJobDetails() {
        val job = bookingManager.activeBooking.value
        if (job != null) {
            runWhenResumed { it.displayJobDetails(job) }
        }
    }

    private fun updateFromJob() {
        val job = bookingManager.activeBooking.value
        if(job == null) {
            // in this case we simply act as the survey was done, after a short delay.
            scope.launch(Dispatchers.Main) {
                delay(1000)
                handleBookingDone()
            }
            return
        }

        val pickupAddress = job.pickupAddress

        applyVehicleType(job)

        // Falls back from the job's passenger name to the current user's first name, then to an
        // empty string, so the event always carries a non-null name.
        val passengerName = job.passengerName ?: userRepository.currentUser.value?.firstName ?: ""
        EventBus.bus.post(RideCompletedEvent(passengerName))


        val dropoffAddress = job.destinationAddress

        if (dropoffAddress != null) {
            runWhenResumed { it.showDestination(dropoffAddress.formattedStreetAndCity) }
        } else {
            runWhenResumed { it.showNoDestination() }
        }

        runWhenResumed { it.showPickup(pickupAddress.formattedStreetAndCity) }
        runWhenResumed { it.showCabNumber(job.cabNumber.toString()) }
        val total = job.total
        if(total != null) {
            val totalDouble = total.toDouble()
            // The purchase is tracked only when the job has a total.
            this.analyticsHelper.trackPurchase(totalDouble, "DKK")
            // German symbols give '.' for grouping and ',' for decimals, so a total of 1234.5
            // shows as "DKK 1.234,50".
            runWhenResumed { it.showTotal("DKK " + DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMAN)).format(totalDouble)) }
        }



    }

    // Maps the job's vehicle type code to the vehicle category shown by the view
    private fun applyVehicleType(job:Job){
        // Maps several codes to one category. For example, 31 and 10 both give 3, while 7 and any
        // unlisted code give 1.
        when(job.vehicleType){
            7 ->
                runWhenResumed { it.showVehicleType(1) }
            31,
            10 ->
                runWhenResumed { it.showVehicleType(3) }
            8,
            4 ->
                runWhenResumed { it.showVehicleType(2)}
            5 ->
                runWhenResumed { it.showVehicleType(5) }
            6 ->
                runWhenResumed { it.showVehicleType(6) }
            else ->
                runWhenResumed { it.showVehicleType(1) }
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Posted after the base presenter has finished its own detach.
        EventBus.bus.post(ViewDetachedEvent())
    }

    override fun attachView(view: BookingDoneView, lifecycleOwner: LifecycleOwner) {
        // The view is bound first so that updateFromJob and handleBookingDone find it non-null;
        // the subscriptions are tied to scope.
        super.bindView(view, lifecycleOwner)
        updateFromJob()
        val bus = EventBus.bus
        bus.subscribe(scope, HomeRequestedEvent::class.java) { handleBookingDone() }
        bus.subscribe(scope, SurveyFinishedEvent::class.java, {handleBookingDone()})
    }
}
