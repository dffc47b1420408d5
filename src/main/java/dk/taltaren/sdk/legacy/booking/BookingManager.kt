/*
 * Keeps the active booking as polled LiveData fed by the jobs repository's active job. While the
 * job is active, each poll starts a background refetch. Changing the active booking saves the job,
 * stores its id (0 for none) and refreshes cab status. Repository fetches run on the IO dispatcher
 * inside the process-lifetime scope.
 */
package dk.taltaren.sdk.legacy.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import app.core.data.repository.CabStatusRepo
import app.core.data.repository.MonthSection
import dk.taltaren.sdk.models.Job
import dispatchers.AppDispatchers
import dk.taltaren.sdk.utils.PollingLiveData
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class BookingManager(
    private val jobsRepository: MonthSection,
    private val cabStatusRepo: CabStatusRepo,
    @ProcessLifetime private val scope: CoroutineScope,
    private val appDispatchers: AppDispatchers
) : LifecycleObserver {

    /**
     * Polls every 10 000 ms; whether a refresh happens depends on the condition set in init.
     */
    private val activeJobData =
        PollingLiveData<Job>(
            TimeUnit.SECONDS.toMillis(10)
        )
    private val activeBooking: LiveData<Job> = activeJobData

    init {
        activeJobData.addSource(jobsRepository.getActiveJob()) {
            activeJobData.postValue(it)
        }

        // A null job yields false, the same as an inactive one.
        activeJobData.setRefreshCondition {
            it?.isActive ?: false
        }
        activeJobData.setOnRefresh {
            refreshActiveJob()
        }
    }

    /**
     * Fetches all jobs on IO and picks the one whose id matches the stored active id. If none
     * matches, the active job is cleared, which also resets the stored id to 0.
     */
    suspend fun blockingRefreshBookings() {
        val jobs = withContext(appDispatchers.io) {
            jobsRepository.fetchJobs()
        }
        val targetJob = jobs.find {
            it.jobId == jobsRepository.getActiveJobId()
        }
        if (targetJob != null) {
            setActiveJob(targetJob)
        } else {
            setActiveJob(null)
        }
    }

    fun changeActiveBooking(jobId: Long, onComplete: (() -> Unit)? = null) {
        jobsRepository.getAllJobs().e()?.let { jobs ->
            val ccjob = jobs.find {
                it.jobId == jobId
            }
            if (ccjob != null) {
                setActiveJob(ccjob)
                // Without a callback the job is still reloaded from the repository
                if (onComplete?.invoke() != null) {
                    return@changeActiveBooking
                }
            }
        }

        // Reached when the local list is unavailable, has no such job, or no callback was given.
        // The callback runs only if the fetch returns a job.
        scope.launch {
            val job = withContext(appDispatchers.io) {
                jobsRepository.fetchJob(jobId)
            }
            if (job != null) {
                setActiveJob(job)
                onComplete?.invoke()
            }
        }
    }

    fun setActiveJob(job: Job?) {
        if (job != null) {
            jobsRepository.saveJob(job)
        }
        activeJobData.l(job)
        // 0 is stored for a null job, the same value clearActiveJob writes.
        jobsRepository.setActiveJobId(job?.jobId ?: 0L)
        cabStatusRepo.refresh()
    }

    fun activateFirstJob() {
        setActiveJob(jobsRepository.getBookedJobs().e()?.firstOrNull())
    }

    fun getActiveBooking(): LiveData<Job> {
        return activeBooking
    }

    fun hasJobs(): Boolean {
        val bookedJob = jobsRepository.getBookedJobs().e()
        return bookedJob != null && bookedJob.isNotEmpty()
    }

    fun load2() {
        val currentActiveBookingId = jobsRepository.getActiveJobId()
        // Ids of 0 or below mean no stored active booking, so nothing is loaded.
        if (currentActiveBookingId > 0) {
            changeActiveBooking(currentActiveBookingId)

            m.a.a.a("BookingManager - load() changing activeBooking to: $currentActiveBookingId")
        }
    }

    fun refreshActiveJob() {
        scope.launch {
            // The fetched job is discarded here; nothing is posted to activeJobData directly.
            activeJobData.e()?.let {
                withContext(appDispatchers.io) {
                    jobsRepository.fetchJob(it.jobId)
                }
            }
        }
    }

    /**
     * Unlike setActiveJob(null), this leaves activeJobData unchanged.
     */
    fun clearActiveJob() {
        jobsRepository.setActiveJobId(0L)
        cabStatusRepo.refresh()
    }

}
