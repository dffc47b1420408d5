/*
 * Tracks the active instant-job ride by feeding repository updates into an ExpiringLiveData and
 * storing the chosen job id back into InstantJobsRepository. Rides arrive either posted from the
 * repository's activeRide source or set directly through setActiveRide, which also adds or updates
 * the ride in the repository. When the live data expires, the current ride is refetched on the
 * process-lifetime scope with the IO dispatcher. currentPosition exposes the repository's position
 * stream.
 */
package booking

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import dk.taltaren.sdk.api.v3.models.bookingclip.CurrentPosition
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import app.repository.InstantJobsRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dispatchers.AppDispatchers
import util.ExpiringLiveData
import javax.inject.Inject

class InstantJobManager @Inject constructor(
        private val jobsRepository: InstantJobsRepository,
        @ProcessLifetime
        private val scope: CoroutineScope,
        private val appDispatchers: AppDispatchers
) : LifecycleObserver {
    private val activeRide = ExpiringLiveData<Ride>(TimeUnit.SECONDS.toMillis(10))

    val activeRideLiveData: LiveData<Ride> = activeRide.apply {
        addSource(jobsRepository.activeRide) {
            postActiveRide(it)
        }
        setValidator(::isRideActive)
        setOnExpired(::refreshOnTimeout)
    }

    /**
     * Passed through unchanged; the active ride does not affect it.
     */
    val currentPosition: LiveData<CurrentPosition?> = jobsRepository.position

    private fun postActiveRide(booking: Ride?) {
        activeRide.post(booking)
    }

    private fun isRideActive(booking: Ride?) = booking?.isActive() ?: false

    private fun refreshOnTimeout() {
        refreshActiveJob()
    }

    fun setActiveRide(booking: Ride?) {
        booking?.let {
            jobsRepository.addOrUpdateRide(it)
        }
        activeRide.set(booking)
        // A null ride stores id 0, the same value clearActiveRide writes.
        jobsRepository.activeJobId = booking?.jobId ?: 0
    }

    fun syncActiveRide() {
        val booking = jobsRepository.activeRides.value?.firstOrNull()
        setActiveRide(booking)
    }

    fun hasActiveRides(): Boolean {
        return !jobsRepository.activeRides.value.isNullOrEmpty()
    }

    fun refreshActiveJob() {
        scope.launch {
            // With no active ride the coroutine returns without fetching, and the fetched job is
            // not used here.
            val activeJobId = activeRide.value?.jobId ?: return@launch
            withContext(appDispatchers.io) {
                jobsRepository.fetchJob(activeJobId)
            }
        }
    }

    fun clearActiveRide() {
        // Only the stored id is reset; the activeRide value stays as it is.
        jobsRepository.activeJobId = 0
    }
}
