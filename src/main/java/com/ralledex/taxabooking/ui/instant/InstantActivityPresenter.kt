/*
 * Decides what the instant booking screen shows and keeps it in step with app events. bindView
 * subscribes to FlowBus events and the blocked-user LiveData, and maps each one to a view action.
 * initFlow then picks the starting screen. An active ride already held by InstantJobManager wins
 * first. Otherwise a jobId deep link from the launch intent is used. With no deep link, the ride
 * is cleared and the location button is shown. With a deep link, the app is started and the job
 * fetched off the main thread, and its state selects the ride view, the finished-job view or a
 * fresh booking.
 */
package com.ralledex.taxabooking.ui.instant

import logging.Logger
import android.content.Intent
import app.repository.InstantJobsRepository
import app.startup.AppStartInteractor
import app.ui2.BaseLifecyclePresenter
import auth.UserBlockedState
import booking.InstantJobManager
import dk.taltaren.sdk.models.JobStatus
import eventbus.AlertEvent
import eventbus.BookingComplete
import eventbus.BookingUpdate
import eventbus.FlowBus
import eventbus.MultipleRidesState
import eventbus.NamedItem
import eventbus.Placeholder
import eventbus.RideButtonClicked
import eventbus.SessionEvent
import eventbus.ShowActiveRide
import eventbus.StatusChanged
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class InstantActivityPresenter @Inject constructor(
    private val bookingManager: InstantJobManager,
    private val jobsRepository: InstantJobsRepository,
    private val userStateErrorsListener: UserBlockedState,
    private val appStartInteractor: AppStartInteractor
) : BaseLifecyclePresenter<InstantView>() {

    companion object {
        private val VERSION_NUMBER_KEY = "version_number"
        private val APP_TAG = "taxa_app"
    }

    /**
     * The subscriptions use the presenter's scope, so they should be registered once for each
     * bound view. BookingComplete runs onSessionEnded before hideBanner, both inside one
     * runWhenResumed block.
     */
    override fun bindView(view: InstantView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)
        FlowBus.register(scope, BookingUpdate::class.java) { runWhenResumed { hideLocationButton() } }
        FlowBus.register(scope, SessionEvent::class.java) { runWhenResumed { restartActivity() } }
        FlowBus.register(scope, NamedItem::class.java) { runWhenResumed { hideBanner() } }
        FlowBus.register(scope, StatusChanged::class.java) { runWhenResumed { hideBanner() } }
        FlowBus.register(scope, AlertEvent::class.java) { runWhenResumed { restartActivity() } }
        FlowBus.register(scope, Placeholder::class.java) { runWhenResumed { hideBanner() } }
        FlowBus.register(scope, BookingComplete::class.java) { runWhenResumed { onSessionEnded(); hideBanner() } }
        // This is the only subscription not wrapped here, because showActiveRide wraps the view
        // call itself and still posts ShowActiveRide unconditionally.
        FlowBus.register(scope, RideButtonClicked::class.java) { showActiveRide() }

        // Only a true value triggers the dialog; false is ignored.
        userStateErrorsListener.userBlocked.observe(lifecycleOwner) {
            if (it) runWhenResumed { showErrorDialog() }
        }
    }

    private fun showActiveRide() {
        runWhenResumed { showActiveBooking() }
        FlowBus.post(ShowActiveRide())
    }

    /**
     * The parameter name is matched case-insensitively, so "?JobId=42" yields 42. A non-numeric
     * value such as "?jobid=abc" yields null, and a null intent or missing parameter also yields
     * null.
     */
    fun parseJobIdFromIntent(intent: Intent?): Long? {
        val uri = intent?.data
        Logger.log("uri: ${uri}")

        val jobIdParam = uri?.queryParameterNames?.firstOrNull {
            it.lowercase(Locale.ROOT) == "jobid"
        }
        Logger.log("test: ${jobIdParam}")

        // The elvis return covers a missing parameter name. A name whose value is null falls
        // through to the final return null.
        jobIdParam?.let {
            val jobIdValue = uri?.getQueryParameter(it)
            Logger.log("test: ${jobIdValue}")

            if (jobIdValue != null) {
                return jobIdValue.toLongOrNull()
            }
        } ?: return null

        return null
    }

    /**
     * If view is unbound, the launch intent is null and no deep link is read.
     */
    fun initFlow() {
        val deepLinkedJobId = parseJobIdFromIntent(view?.getLaunchIntent())
        // The value is read twice; the local ride is null-checked again before isActive is called.
        if (bookingManager.activeRideLiveData.value != null) {
            val ride = bookingManager.activeRideLiveData.value
            if (ride != null && ride.isActive()) {
                Logger.log("initFlow() -> Active job found, showing! ")
                showActiveRide()
                return
            }
        }
        // A jobId of 0 is treated the same as having no deep link.
        if (deepLinkedJobId == null || deepLinkedJobId == 0L) {
            Logger.log("initFlow() -> Starting normal flow..")
            bookingManager.clearActiveRide()
            runWhenResumed { showLocationButton() }

            scope.launch {
            }
            return
        } else {
            scope.launch {
                Logger.log("FetchingToken")
                // withContext suspends, so startApp finishes before fetchJob begins.
                withContext(Dispatchers.IO) {
                    appStartInteractor.startApp()
                }
                Logger.log("initFlow() -> deeplink found, fetching jobId: $deepLinkedJobId ")
                val job = withContext(Dispatchers.IO) { jobsRepository.fetchJob(deepLinkedJobId) }
                // A null job from fetchJob fails both this check and the Done check below, so it
                // reaches the fallback branch.
                if (job != null && job.isActive()) {
                    Logger.log("initFlow() -> Fetched $deepLinkedJobId which is active, showing... ")
                    bookingManager.setActiveRide(job)
                    FlowBus.post(MultipleRidesState(true))
                    showActiveRide()
                } else if (job?.status is JobStatus.Done) {
                    Logger.log("initFlow() -> Fetched $deepLinkedJobId which is done, showing survey... ")
                    runWhenResumed { onJobFinished(deepLinkedJobId) }
                } else {
                    Logger.log("initFlow() -> Something went wrong fetching $deepLinkedJobId, starting new booking...")
                    bookingManager.clearActiveRide()
                    runWhenResumed { showLocationButton() }
                }
            }
        }
    }

}
