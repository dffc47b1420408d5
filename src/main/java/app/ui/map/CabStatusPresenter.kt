/*
 * Polls the active ride's cab position on a timer while the screen is started, and shows each
 * position on the view. onStart starts a Timer that looks up the active ride every five seconds
 * and launches a fetch for its job id. bindView forwards each value of the repo's
 * positionsLiveData to the view, but only while the view is resumed. onStop clears the view, stops
 * the timer and clears the repo.
 */
package app.ui.map

import androidx.lifecycle.LifecycleOwner
import app.repository2.JobPositionRepo
import app.ui2.BaseLifecyclePresenter
import booking.BookingManager
import dk.taltaren.sdk.api.v1.responsemodels.JobPosition
import interactors.booking.GetJobPosInteractor
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import javax.inject.Inject

class CabStatusPresenter @Inject constructor(
    private val bookingManager: BookingManager,
    private val getJobPosInteractor: GetJobPosInteractor,
    private val cabStatusRepo: JobPositionRepo,
) : BaseLifecyclePresenter<CabStatusView>() {

    private fun showJobPositionOnView(it: JobPosition?) {
        runWhenResumed {
            showJobPosition(it)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Cancelling a leftover timer first keeps a second onStart from leaving two polling
        // threads running.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        // Polls the active ride's position every five seconds
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the Timer's own thread. When no ride is active, the tick does
                // nothing.
                bookingManager.activeRideLiveData.value?.let {
                    updatePosition(it.jobId)
                }

            }
        }, 0, 5 * 1000)


    }

    private fun updatePosition(jobId: Long) {
        scope.launch {
            // The call's result is not used here; the view gets positions only through
            // positionsLiveData.
            getJobPosInteractor.getJobPos(jobId)

        }

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        runWhenResumed {
            clearJobPosition()
        }
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        // Clearing the repo here means a later start will not show the previous ride's position.
        cabStatusRepo.clear()
    }

    override fun bindView(view: CabStatusView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)
        cabStatusRepo.positionsLiveData.observe(lifecycleOwner) {
            showJobPositionOnView(it)
        }
    }

    private var timer: Timer? = null
}
