/*
 * Keeps one active ride for the app by mirroring repository updates into an ExpiringLiveData and
 * writing the chosen job id back to JobsRepository. Rides arrive in two ways: posted from the
 * repository's activeRideData source, or set directly through setActiveBooking. setActiveBooking
 * also upserts the ride, stores its jobId and clears the cab status repo. Network fetches run on
 * the process-lifetime scope with the IO dispatcher. When the live data expires, the current ride
 * is refetched through refreshActiveJob.
 */
package booking

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.repository2.JobPositionRepo
import app.repository2.JobsRepository
import dispatchers.AppDispatchers
import util.ExpiringLiveData
import javax.inject.Inject

class BookingManager @Inject constructor(
    private val jobsRepository: JobsRepository,
    private val cabStatusRepo: JobPositionRepo,
    @ProcessLifetime private val scope: CoroutineScope,
    private val appDispatchers: AppDispatchers
) : LifecycleObserver {
    private val activeRide = ExpiringLiveData<Ride>(TimeUnit.SECONDS.toMillis(10))

    /**
     * This setup runs once at construction. Repository emissions are posted, rides are checked
     * with isRideActive, and expiry triggers a refetch of the current job.
     */
    val activeRideLiveData: LiveData<Ride> = activeRide.apply {
        addSource(jobsRepository.activeRideData) {
            postActiveRide(it)
        }
        setValidator(::isRideActive)
        setOnExpired(::refreshOnTimeout)
    }

    private fun postActiveRide(booking: Ride?) {
        activeRide.post(booking)
    }

    /**
     * A null ride, or one whose isActive() is false, counts as inactive.
     */
    private fun isRideActive(booking: Ride?) = booking?.isActive() ?: false

    private fun refreshOnTimeout() {
        refreshActiveJob()
    }

    suspend fun blockingRefreshBookings() {
        val bookings = withContext(appDispatchers.io) {
            jobsRepository.fetchActiveJobs()
        }

        // If the stored active id matches none of the fetched jobs, find returns null, so
        // setActiveBooking clears the active ride and resets the stored id to 0.
        val booking = bookings.find { it.jobId == jobsRepository.activeJobId }

        setActiveBooking(booking)
    }

    /**
     * Changes the active booking if it can be found.
     * Without a callback the booking is also fetched again, even when it was found locally.
     *
     * @param bookingId  The id of the booking
     * @param onFinished Invoked when the booking has been found
     */
    fun changeActiveBooking(bookingId: Long, onFinished: (() -> Unit)? = null) {
        // Only the cached list is searched here; a null cache or a missing id falls through to a
        // fetch.
        val booking = jobsRepository.activeJobsData.value?.find { it.jobId == bookingId }

        if (booking != null) {
            setActiveBooking(booking)
            // A local hit with a callback ends here. Without a callback the ride is still fetched
            // again, and the fetched copy replaces it.
            if (onFinished != null) {
                onFinished()
                return
            }
        }
        scope.launch {
            val bookingAfter = withContext(appDispatchers.io) {
                jobsRepository.fetchJob(bookingId)
            }
            // A null fetch result leaves the current active ride unchanged and never invokes
            // onFinished.
            if (bookingAfter != null) {
                setActiveBooking(bookingAfter)
                onFinished?.invoke()
            }
        }
    }

    /**
     * For null, nothing is upserted, the live data is set to null and the stored id becomes 0. The
     * cab status repo is cleared in every case.
     */
    fun setActiveBooking(booking: Ride?) {
        booking?.let {
            jobsRepository.upsertRide(it)
        }
        activeRide.set(booking)
        jobsRepository.activeJobId = booking?.jobId ?: 0L
        cabStatusRepo.clear()
    }

    fun syncActiveBooking() {
        // Takes the first cached job; an empty or missing list clears the active booking.
        val booking = jobsRepository.activeJobsData.value?.firstOrNull()
        setActiveBooking(booking)
    }

    fun hasBookings(): Boolean {
        return !jobsRepository.activeJobsData.value.isNullOrEmpty()
    }

    fun loadSavedBooking() {
        val jobId = jobsRepository.activeJobId
        // An id of 0 means no saved job, so it is skipped.
        if (jobId > 0) {
            changeActiveBooking(jobId)
            Logger.log("BookingManager - load() changing activeBooking to: $jobId")
        }
    }

    fun refreshActiveJob() {
        scope.launch {
            // The id is read when the coroutine runs, and with no active ride nothing is fetched.
            // The returned job is not used here.
            val activeJobId = activeRide.value?.jobId ?: return@launch
            withContext(appDispatchers.io) {
                jobsRepository.fetchJob(activeJobId)
            }
        }
    }

    /**
     * Unlike setActiveBooking(null), this leaves the activeRide value in place.
     */
    fun clearActiveBooking() {
        jobsRepository.activeJobId = 0
        cabStatusRepo.clear()
    }
}
