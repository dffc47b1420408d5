/*
 * Polls the cab position for the active booking every five seconds and shows the positions that
 * positionsLiveData publishes. The timer is started on attach and again on ON_RESUME. On ON_PAUSE
 * it is cancelled, and the view position and the repository are cleared. The fetch's return value
 * is discarded, so what the view shows comes only from the observer set up in attachAndTrack.
 */
package dk.ralledex.app.ui.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import dk.taltaren.sdk.legacy.booking.BookingManager
import dk.ralledex.app.base.MvpBasePresenter
import interactors.booking.GetJobPosInteractor
import app.repository2.JobPositionRepo
import app.ui.map.CabStatusView
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class CabStatusPresenter(
    private val bookingManager: BookingManager,
    private val getJobPosInteractor: GetJobPosInteractor,
    private val cabStatusRepo: JobPositionRepo
) : MvpBasePresenter<CabStatusView>() {
    private var refreshTimer: Timer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun delayOrStartTimer() {
        // The old timer is cancelled first, so attaching and then resuming leaves only one timer
        // running.
        refreshTimer?.apply {
            cancel()
            refreshTimer = null
        }
        refreshTimer = Timer()
        // The task first runs at once and then every 5000 ms, on the Timer's own thread.
        refreshTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // When there is no active booking, the tick does nothing.
                bookingManager.activeBooking.value?.let {
                    updatePosition(it.jobId)
                }
            }
        }, 0, 5000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopRefreshing() {
        runWhenResumed {
            clearJobPosition()
        }
        refreshTimer?.apply {
            cancel()
            refreshTimer = null
        }
        cabStatusRepo.clear()
    }

    private fun updatePosition(jobId: Long) {
        // Each tick launches its own coroutine, so a slow fetch can overlap the next one.
        job.launch {
            getJobPosInteractor.getJobPos(jobId)
        }
    }

    /**
     * Binds view to our presenter
     */
    fun attachAndTrack(view: CabStatusView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)
        delayOrStartTimer()

        // The observer is bound to lifecycleOwner.
        cabStatusRepo.positionsLiveData.observe(lifecycleOwner, Observer { result ->
            runWhenResumed {
                showJobPosition(result)
            }
        })
    }
}
