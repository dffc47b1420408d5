/*
 * Keeps an in-memory list of rides, at most one per job id, in a LiveData, and derives from it the
 * active rides and the single ride matching a persisted active job id. Rides come in through
 * addOrUpdateRide or fetchJob; fetchJob also caches the booking clip and pushes the active ride
 * and its position. Each change posts the whole list again, so both MediatorLiveData values
 * recompute on the main thread.
 */
package app.repository

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.api.v3.models.bookingclip.BookingClip
import dk.taltaren.sdk.api.v3.models.bookingclip.CurrentPosition
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride
import logging.Logger
import javax.inject.Inject

class InstantJobsRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val sharedPreferences: SharedPreferences
) {

    private val bookingClips = ArrayList<BookingClip>()

    private val mutableRides = MutableLiveData<ArrayList<Ride>>(arrayListOf())
    private val rides: LiveData<ArrayList<Ride>> = mutableRides

    private val mutableActiveRides = MediatorLiveData<List<Ride>>()
    val activeRides: LiveData<List<Ride>> = mutableActiveRides

    private val mutableActiveRide = MediatorLiveData<Ride?>()
    val activeRide: LiveData<Ride?> = mutableActiveRide

    private val mutablePosition = MediatorLiveData<CurrentPosition?>()
    val position: LiveData<CurrentPosition?> = mutablePosition

    /**
     * Stored in preferences, and 0 is returned when nothing is stored and written to clear it.
     * Setting it re-posts the unchanged list so updateActiveRide runs against the new id.
     */
    var activeJobId: Long
        get() {
            return sharedPreferences.getLong("jobs_repo_activejobid", 0)
        }
        set(value) {
            sharedPreferences.edit().putLong("jobs_repo_activejobid", value).apply()
            mutableRides.postValue(mutableRides.value)
        }

    /**
     * Both derived values are rebuilt from the full list on each new value; the list starts as an
     * empty list rather than unset.
     */
    init {
        mutableActiveRides.addSource(rides) { filterActiveRides(it) }
        mutableActiveRide.addSource(rides) { updateActiveRide(it) }
    }

    private fun filterActiveRides(it: ArrayList<Ride>?) {
        mutableActiveRides.value = it!!.toList().filter { r -> r.isActive() }
    }

    private fun updateActiveRide(it: ArrayList<Ride>?) {
        mutableActiveRide.value = it!!.toList().firstOrNull { ride -> ride.jobId == activeJobId }
    }

    /**
     * Replaces any ride with the same job id and appends the new one: with jobs 1 and 2 stored,
     * updating job 1 gives 2 then 1. The current list object is edited in place before posting.
     */
    fun addOrUpdateRide(ride: Ride) {
        val newList = mutableRides.value ?: arrayListOf()
        val oldRide = newList.firstOrNull { r -> r.jobId == ride.jobId }
        oldRide?.let { newList.remove(it) }
        newList.add(ride)
        mutableRides.postValue(newList)
    }

    /**
     * Returns null on a failed response, an empty body or an exception. If the active ride is now
     * neither active nor done, the active job is cleared. Otherwise, if it is the active ride, it
     * is refreshed along with the clip's position.
     */
    suspend fun fetchJob(jobId: Long): Ride? {
        return try {
            val result = bookingApi.bookingClipGetBooking(jobId.toInt())
            if (result.isSuccessful && result.body() != null) {
                val clip = result.body() ?: return null
                val ride = Ride.map(clip)
                val oldClip = bookingClips.find { c -> c.jobId == clip.jobId }
                oldClip?.let { bookingClips.remove(it) }
                bookingClips.add(clip)
                //Update ride
                val newList = mutableRides.value ?: arrayListOf()
                val oldRide = newList.firstOrNull { r -> r.jobId == ride.jobId }
                oldRide?.let { newList.remove(it) }
                newList.add(ride)
                mutableRides.postValue(newList)
                //Clear ActiveJob when the ride is no longer active and not done
                if (!ride.isActive() && ride.status !is JobStatus.Done && activeRide.value?.jobId == ride.jobId) {
                    mutableActiveRide.postValue(null)
                    activeJobId = 0
                } else if (activeRide.value?.jobId == ride.jobId) {
                    mutableActiveRide.postValue(ride)
                    mutablePosition.postValue(clip.currentPosition)
                }
                return ride
            }
            null
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    fun removeMockedRide(ride: Ride) {
        if (!ride.isMocked()) return
        val newList = mutableRides.value ?: arrayListOf()
        val oldRide = newList.firstOrNull { r -> r.jobId == ride.jobId }
        oldRide?.let { newList.remove(it) }
        mutableRides.postValue(newList)
    }

    /**
     * Reads the latest set value, so a ride that was posted but not yet delivered may not be
     * found.
     */
    fun findRide(jobId: Long): Ride? {
        return rides.value?.firstOrNull { it.jobId == jobId }
    }

}
