/*
 * Keeps the user's open bookings as a LiveData list of Ride and derives two views from it: the
 * rides that are active, and the single ride whose jobId matches the active job id stored in
 * SharedPreferences. fetchActiveJobs replaces the whole list from the booking API, while fetchJob,
 * upsertRide and the mocked-ride methods replace or add one entry by jobId. Every change goes
 * through mutableActiveJobs, and the mediator sources set up in init recompute both views from it.
 * Updates use postValue, so they can be made from background threads and reach observers later on
 * the main thread.
 */
package app.repository2

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride
import logging.Logger
import javax.inject.Inject

class JobsRepository @Inject constructor(private val bookingApi: BookingApi, private val sharedPreferences: SharedPreferences) {

    /**
     * Starts as an empty list rather than null, so the derived views and the fallbacks that read
     * value have a list from the start.
     */
    private val mutableActiveJobs = MutableLiveData<ArrayList<Ride>>(arrayListOf())
    val activeJobsData: LiveData<ArrayList<Ride>> = mutableActiveJobs
    /**
     * Raw API models for the same bookings, kept at one entry per jobId by fetchJob.
     */
    private val bookingModels = arrayListOf<BookingModel>()

    private val mutableJobsList = MediatorLiveData<List<Ride>>()
    val jobsListData: LiveData<List<Ride>> = mutableJobsList
    private val mutableActiveRide = MediatorLiveData<Ride>()
    val activeRideData: LiveData<Ride> = mutableActiveRide

    /**
     * Asks for bookings with the "open" filter and, on a non-null body, posts one copy and returns
     * another, so the caller never holds the LiveData's own list. bookingModels is cleared even
     * when the body is null.
     */
    suspend fun fetchActiveJobs(): ArrayList<Ride> {
        try {
            val response = bookingApi.bookingGetBookingsForUser("open")
            val bookings = response.body()
            bookingModels.clear()
            if (bookings != null) bookingModels.addAll(bookings)
            val jobs = bookings?.map { Ride.map(it) }

            if (jobs != null) {
                mutableActiveJobs.postValue(arrayListOf(*jobs.toTypedArray()))
                return arrayListOf(*jobs.toTypedArray())
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Reached on a null body or an exception; returns the last known list, which may not yet
        // include a value still pending from postValue.
        return activeJobsData.value ?: arrayListOf()
    }

    suspend fun fetchJob(jobId: Long): Ride? {
        try {
            val response = bookingApi.bookingGetBooking(jobId.toInt())
            if (!response.isSuccessful || response.body() == null) return null
            val bookingModel = response.body() ?: return null
            val job = Ride.map(bookingModel)

            // Replacing by jobId rather than appending keeps one model per booking.
            val oldModel = bookingModels.firstOrNull { it.jobId == bookingModel.jobId }
            if (oldModel != null) bookingModels.remove(oldModel)
            bookingModels.add(bookingModel)

            // Edits the current list in place, moving the refreshed job to the end, then posts the
            // same instance.
            val list: ArrayList<Ride> = activeJobsData.value ?: arrayListOf()
            list.find { it.jobId == job.jobId }?.let { list.remove(it) }
            list.add(job)
            mutableActiveJobs.postValue(list)
            // A job that is neither active nor Done stops being the active ride: the null is
            // posted and the id is reset to 0, and the setter's repost recomputes the active ride
            // as null. A Done job stays as the active ride.
            if (!job.isActive() && job.status !is JobStatus.Done && activeRideData.value?.jobId == job.jobId){
                mutableActiveRide.postValue(null)
                activeJobId = 0
            } else if (activeRideData.value?.jobId == job.jobId) {
                mutableActiveRide.postValue(job)
            }
            return job
        } catch (e: Exception) {
            Logger.error(e)
            return null
        }
    }

    /**
     * Same replace-by-jobId step as fetchJob, so an updated ride moves to the end of the list.
     */
    fun upsertRide(ride: Ride){
        val list = activeJobsData.value ?: arrayListOf()
        list.firstOrNull { it.jobId == ride.jobId }?.let { list.remove(it) }
        list.add(ride)
        mutableActiveJobs.postValue(list)
    }

    fun upsertMockedRide(ride: Ride){
        if (!ride.isMocked()) return
        val list = activeJobsData.value ?: arrayListOf()
        list.firstOrNull { it.jobId == ride.jobId }?.let { list.remove(it) }
        list.add(ride)
        mutableActiveJobs.postValue(list)
    }

    fun removeMockedRide(ride: Ride){
        if (!ride.isMocked()) return
        val list = activeJobsData.value ?: arrayListOf()
        list.firstOrNull { it.jobId == ride.jobId }?.let { list.remove(it) }
        mutableActiveJobs.postValue(list)
    }

    /**
     * Reads the current value only, so a ride that is still pending from postValue is not found.
     */
    fun findJobById(jobId: Long) = activeJobsData.value?.firstOrNull { it.jobId == jobId }

    init {
        mutableJobsList.addSource(activeJobsData) {
            mutableJobsList.value = it!!.toList().filter { ride -> ride.isActive() }
        }
        mutableActiveRide.addSource(activeJobsData) {
            // Reads activeJobId from SharedPreferences on each change, and yields null when no
            // ride has that id, for example when the id is 0.
            mutableActiveRide.value = it!!.toList().find { ride -> ride.jobId == activeJobId }
        }
    }

    /**
     * Both posts coalesce if neither has been delivered yet, so observers end with the empty list.
     */
    fun clear(){
        activeJobId = 0
        bookingModels.clear()
        mutableActiveJobs.postValue(arrayListOf())
    }

    /**
     * Stored in SharedPreferences so it survives restarts; 0 is both the default and the value for
     * no active job.
     */
    var activeJobId: Long
        get() {
            return sharedPreferences.getLong("jobs_repo_activejobid", 0)
        }
        set(value) {
            sharedPreferences.edit().putLong("jobs_repo_activejobid", value).apply()
            // Re-post the current list so the active ride is looked up again
            mutableActiveJobs.postValue(mutableActiveJobs.value)
        }
}
