/*
 * Drives the main screen by turning bus events, LiveData changes and launch or push intents into
 * view calls, each handed to runWhenResumed as a function of the MainView. attachView binds the
 * view, launches the start-up interactor, subscribes nine bus event types on the presenter scope
 * and observes the job list and user-blocked state through the lifecycle owner. initFlow picks one
 * of three start paths: an already active ride, a push deep link whose job is fetched on the IO
 * dispatcher, or the default flow that clears the active booking and then checks for an unrated
 * job. initFlow's default intent is read through the bound view, so before a view is bound it is
 * null.
 */
package dk.ralledex.app.ui.main

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.auth.PushManager
import app.model.JobCancelled
import app.model.JobUpdated
import app.model.LongJobIdHolder
import app.model.NameHolder
import app.model.RideHolder
import app.model.RideInfoView
import app.model.ShowOverlaysEvent
import app.rating.GetUnratedJobInteractor
import app.rating.UnratedJobResult
import app.repository2.JobsRepository
import app.ride2.RideCompletedFragment
import app.startup.MainStartInteractor
import app.ui.viewmodels.NewsTickerViewModel
import app.ui2.BaseLifecyclePresenter
import app.user.ResetUserStateInteractor
import auth.UserBlockedState
import booking.BookingCreationManager
import booking.BookingManager
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride
import eventbus.ActiveRideCleared
import eventbus.FlowBus
import eventbus.JobCompleted
import eventbus.RestartActivityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import javax.inject.Inject

/**
 * Presenter for the main screen: decides the start-up flow and reacts to bus events.
 */
class MainActivityPresenter @Inject constructor(
    private val bookingCreationManager: BookingCreationManager,
    private val bookingManager: BookingManager,
    private val newsTickerViewModel: NewsTickerViewModel,
    private val context: Context,
    private val jobsRepository: JobsRepository,
    private val unratedJobInteractor: GetUnratedJobInteractor,
    private val userStateErrorsListener: UserBlockedState,
    private val clearResetUserStateInteractor: ResetUserStateInteractor,
    private val mainStartInteractor: MainStartInteractor,
    private val pushManager: PushManager
) : BaseLifecyclePresenter<MainView>() {

    companion object

    /**
     * A non-empty list turns the overlay layout on and an empty one turns it off. For example, one
     * loaded ride leads to updateOverlayLayout(true).
     */
    private fun updateRidesVisibility(rides: List<Ride>) {
        if (rides.isNotEmpty()) {
            runWhenResumed(this::showRides)
        } else {
            runWhenResumed(this::hideRides)
        }
    }

    private fun showRides(view: MainView) {
        view.updateOverlayLayout(true)
    }

    private fun hideRides(view: MainView) {
        view.updateOverlayLayout(false)
    }

    /**
     * Resets the pending address, destination and selected address before switching the active
     * booking to the ride's job. The lambda passed to changeActiveBooking then runs
     * onRideCancelled.
     */
    private fun cancelRide(ride: Ride) {
        bookingCreationManager.restorePendingAddress()
        bookingCreationManager.clearDestination()
        bookingCreationManager.selectedAddress = null

        bookingManager.changeActiveBooking(ride.jobId) {
            onRideCancelled()
        }
    }

    /**
     * The view change is queued for the resumed state, while the ActiveRideCleared event is posted
     * straight away for other bus subscribers.
     */
    private fun onRideCancelled() {
        runWhenResumed(this::hideRideDetails)
        FlowBus.post(ActiveRideCleared())
    }

    private fun hideRideDetails(view: MainView) {
        view.showHomeScreenDelayed()
    }

    private fun showStartingFlow(view: MainView) {
        view.showFirstFragment()
    }

    private fun onRideUpdated(event: RideInfoView) {
        runWhenResumed(this::showRideUpdate)
    }

    private fun showRideUpdate(view: MainView) {
        view.resetBookingState()
    }

    /**
     * showSurveyForUnratedJob posts a NameHolder, which reaches this handler too, so showing the
     * survey also hides the overlays.
     */
    private fun onUserStateEvent(event: NameHolder) {
        runWhenResumed(this::showRideRefresh)
    }

    private fun showRideRefresh(view: MainView) {
        view.hideOverlays()
    }

    /**
     * JobCompleted and JobUpdated hide the overlays, while JobCancelled shows them again.
     */
    private fun onJobCompleted(event: JobCompleted) {
        runWhenResumed(this::showJobCompleted)
    }

    private fun showJobCompleted(view: MainView) {
        view.hideOverlays()
    }

    private fun onJobCancelled(event: JobCancelled) {
        runWhenResumed(this::showJobCancelled)
    }

    private fun showJobCancelled(view: MainView) {
        view.showOverlays()
    }

    private fun onJobUpdated(event: JobUpdated) {
        runWhenResumed(this::showJobUpdated)
    }

    private fun showJobUpdated(view: MainView) {
        view.hideOverlays()
    }

    private fun onRidesLoaded(rides: List<Ride>) {
        updateRidesVisibility(rides)
    }

    /**
     * Only true opens the error dialog. False does nothing here, so nothing in this presenter
     * closes a dialog that is already shown.
     */
    private fun onUserStateErrorChanged(hasError: Boolean) {
        if (hasError) {
            runWhenResumed(this::showUserStateError)
        }
    }

    private fun showUserStateError(view: MainView) {
        view.showErrorDialog()
    }

    /**
     * The list is read from the repository's current value, and null counts as empty. So with
     * nothing loaded yet, this hides the rides.
     */
    private fun onActiveRideEvent(event: RideHolder) {
        cancelRide(event.ride)
        updateRidesVisibility(jobsRepository.jobsListData.value ?: emptyList())
    }

    private fun onRestartActivityEvent(event: RestartActivityEvent) {
        runWhenResumed(this::showRestartActivity)
    }

    private fun showRestartActivity(view: MainView) {
        view.restartActivity()
    }

    private fun onJobIdEvent(event: LongJobIdHolder) {
        runWhenResumed(this::resetBookingOnJobIdEvent)
    }

    private fun resetBookingOnJobIdEvent(view: MainView) {
        view.resetBookingState()
    }

    private fun onShowOverlaysEvent(event: ShowOverlaysEvent) {
        runWhenResumed(this::showOverlaysOnEvent)
    }

    private fun showOverlaysOnEvent(view: MainView) {
        view.showOverlays()
    }

    /**
     * Launched on the presenter scope, so this returns before the user state is cleared.
     */
    fun resetUser() {
        scope.launch {
            clearResetUserStateInteractor.clearUserState()
        }
    }

    /**
     * Does the same address reset as cancelRide but leaves the active booking as it is, then
     * queues the home screen and posts ActiveRideCleared.
     */
    private fun showActiveJob() {
        bookingCreationManager.restorePendingAddress()
        bookingCreationManager.clearDestination()
        bookingCreationManager.selectedAddress = null
        runWhenResumed(this::showActiveJobView)
        FlowBus.post(ActiveRideCleared())
    }

    private fun showActiveJobView(view: MainView) {
        view.showHomeScreenDelayed()
    }

    private fun showDeepLinkRide(jobId: Long, view: MainView) {
        view.openSurvey(jobId)
    }

    private fun showNewBooking(view: MainView) {
        view.resetBookingState()
    }

    private fun showUnratedJobView() {
        runWhenResumed(this::showSurveyForUnratedJob)
    }

    /**
     * Turns the news ticker off before the survey fragment is shown.
     */
    private fun showSurveyForUnratedJob(view: MainView) {
        newsTickerViewModel.setNewsTickerEnabled(false)
        view.showFragment(RideCompletedFragment())
        FlowBus.post(NameHolder(""))
    }

    /**
     * Returns a job id only when the intent has extras and the push flag is true. A push intent
     * without a jobId extra gives 0, which handleIntent and initFlow both treat as no deep link. A
     * null intent gives null.
     */
    fun parseDeepLinkJobId(intent: Intent?): Long? {
        intent?.run {
            if (extras != null && getBooleanExtra("push", false)) {
                return getLongExtra("jobId", 0L)
            }
        }
        return null
    }

    fun attachView(view: MainView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)

        // The start-up interactor runs in its own coroutine, so the bus registrations below do not
        // wait for it.
        scope.launch {
            mainStartInteractor.run()
        }

        // Each registration is tied to the presenter scope, and each event type gets one handler.
        FlowBus.register(scope, RideInfoView::class.java, this::onRideUpdated)

        FlowBus.register(scope, RideHolder::class.java, this::onActiveRideEvent)

        FlowBus.register(scope, RestartActivityEvent::class.java, this::onRestartActivityEvent)

        FlowBus.register(scope, LongJobIdHolder::class.java, this::onJobIdEvent)

        FlowBus.register(scope, ShowOverlaysEvent::class.java, this::onShowOverlaysEvent)

        FlowBus.register(scope, NameHolder::class.java, this::onUserStateEvent)

        FlowBus.register(scope, JobCompleted::class.java, this::onJobCompleted)

        FlowBus.register(scope, JobCancelled::class.java, this::onJobCancelled)

        FlowBus.register(scope, JobUpdated::class.java, this::onJobUpdated)

        // Both LiveData observers follow lifecycleOwner, unlike the bus handlers, which follow the
        // scope.
        jobsRepository.jobsListData.observe(lifecycleOwner, this::onRidesLoaded)

        userStateErrorsListener.userBlocked.observe(lifecycleOwner, this::onUserStateErrorChanged)
    }

    // A new intent (a tapped push while the screen is up) runs the start flow again only for a job.
    fun handleIntent(intent: Intent) {
        // Null and 0 both fall back to 0, so only a push carrying a non-zero jobId restarts the
        // flow.
        if ((parseDeepLinkJobId(intent) ?: 0L) != 0L) initFlow(intent)
    }

    fun initFlow(intent: Intent? = view?.getLaunchIntent()) {
        val deepLinkJobId = parseDeepLinkJobId(intent)

        // The push token is sent in the background on every path, before the path is chosen.
        scope.launch {
            pushManager.sendTokenToAPI()
        }

        /**
         * Logic paths
         * Assume active when it comes to deep linking (check if still active)
         * 1) Active job -> Show active job
         * 2) Deep link jobId -> fetch job to check if active or done
         * 3) default flow -> Show the first fragment
         */
        val activeRide = bookingManager.activeRideLiveData.value
        // Check if we have an active job
        if (activeRide != null && activeRide.isActive()) {
            Logger.log("initFlow() -> Active job found, showing! ")
            // The active ride is checked first, so a deep link is ignored whenever a ride is
            // already active.
            showActiveJob()
        } else if (deepLinkJobId != null && deepLinkJobId != 0L) {
            scope.launch {
                Logger.log("initFlow() -> deeplink found, fetching jobId: $deepLinkJobId ")
                // fetchJob runs on the IO dispatcher, and the result is handled back in the
                // presenter scope.
                when (val job = withContext(Dispatchers.IO) {
                    jobsRepository.fetchJob(deepLinkJobId)
                }) {
                    // A job that could not be fetched falls back to a fresh booking screen.
                    null -> {
                        Logger.log("initFlow() -> Something went wrong fetching $deepLinkJobId, starting new booking...")
                        runWhenResumed(this@MainActivityPresenter::showNewBooking)
                    }
                    else ->
                        if (job.isActive()) {
                            Logger.log("initFlow() -> Fetched $deepLinkJobId which is active, showing... ")
                            // The fetched job becomes the active booking, then the same steps as
                            // the active-ride path run.
                            bookingManager.setActiveBooking(job)
                            showActiveJob()
                        } else if (job.status is JobStatus.Done) {
                            Logger.log("initFlow() -> Fetched $deepLinkJobId which is done, showing survey... ")
                            runWhenResumed { showDeepLinkRide(deepLinkJobId, this) }
                        } else {
                            Logger.log("initFlow() -> Something went wrong fetching $deepLinkJobId, starting new booking...")
                            runWhenResumed { showNewBooking(this) }
                        }
                }
            }
        } else {
            Logger.log("initFlow() -> Starting normal flow..")
            // Clears any leftover active booking before the first fragment is queued.
            bookingManager.clearActiveBooking()

            runWhenResumed { showStartingFlow(this) }

            // The unrated job lookup starts after the first fragment is queued. If one is found,
            // it becomes the active booking and the survey is shown in the callback.
            scope.launch {
                when (val state = withContext(Dispatchers.IO) {
                    unratedJobInteractor.getUnratedJob()
                }) {

                    is UnratedJobResult.UnratedJobFound -> {
                        Logger.log("initFlow() -> Found unrated job: ${state.jobId}, showing done view!")

                        bookingManager.changeActiveBooking(state.jobId) {
                            showUnratedJobView()
                        }
                    }

                    // Without an unrated job, the first fragment stays as it is.
                    UnratedJobResult.NoUnratedJob -> Unit
                }
            }
        }
    }
}
