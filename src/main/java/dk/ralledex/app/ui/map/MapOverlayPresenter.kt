/*
 * Drives the map overlay view. It takes the user and job LiveData and a set of event-bus events,
 * and turns each into show or hide calls on the view. Some of these calls go through
 * runWhenResumed, and others go straight to the view. User updates set the loyalty card state, and
 * app settings can then mark loyalty as disabled. Job-list updates toggle the jobs sheet and
 * announce the change on the bus. Loyalty start and check run as coroutines on the presenter's
 * scope. All observers and subscriptions are registered in bindView, so bindView must run before
 * any of them react.
 */
package dk.ralledex.app.ui.map

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import core.app.domain.api.remote.result.ApiResult
import loyalty.GetLoyaltyProgramInteractor
import loyalty.StartLoyaltyInteractor
import loyalty.StartLoyaltyResult
import app.user.LoginStateChecker
import app.repository2.AppSettingsRepo
import app.repository2.JobsRepository
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v3.models.LoyaltyCardModel
import dk.taltaren.sdk.legacy.booking.BookingManager
import dk.taltaren.sdk.managers.UserManager
import dk.taltaren.sdk.models.Job
import dk.taltaren.sdk.models.User
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.util.eventbus.ActiveJobChangedEvent
import dk.ralledex.app.util.eventbus.BookingModeChangedEvent
import dk.ralledex.app.util.eventbus.CameraMovedEvent
import dk.ralledex.app.util.eventbus.EventBus
import dk.ralledex.app.util.eventbus.LoyaltyCardEvent
import dk.ralledex.app.util.eventbus.LoyaltyStatusEvent
import dk.ralledex.app.util.eventbus.RefreshLoyaltyEvent
import dk.ralledex.app.util.eventbus.RideCompletedEvent
import dk.ralledex.app.util.eventbus.SheetChangedEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapOverlayPresenter(private val userManager: UserManager, private val bookingManager: BookingManager,
    private val appSettingsRepository: AppSettingsRepo, private val jobsRepository: JobsRepository,
    private val userRepository: UserRepository, private val startLoyaltyInteractor: StartLoyaltyInteractor, private val isUserLoggedInInteractor: LoginStateChecker, private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor) : MvpBasePresenter<MapOverlayPropagation>() {

    /**
     * Holds the login checker's last answer. Both login methods overwrite it before they return
     * it.
     */
    private var loggedIn = false
    /**
     * Reset to false whenever a CameraMovedEvent arrives.
     */
    private var loyaltyDismissed = false

    override fun bindView(view: MapOverlayPropagation, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)
        // This is the first of two observers on the same user LiveData. This one only forwards the
        // verification flag. The observer registered further down rebuilds the loyalty state from
        // the same emission.
        userRepository.getUser().observe(lifecycleOwner, Observer<User> { user ->
            runWhenResumed { it.setUserVerified(user.isVerified) }
        })

        // These handlers call the view captured at bind time directly, unlike the ones that go
        // through runWhenResumed. A loyalty card event refreshes the card and hides the jobs.
        EventBus.subscribe(scope, LoyaltyCardEvent::class.java) {
            view.refreshLoyaltyCard()
            view.hideJobs()
        }
        EventBus.subscribe(scope, ActiveJobChangedEvent::class.java) {
            view.showActiveBooking()
            // The active booking is always shown. The jobs list comes back only while the booking
            // manager still has jobs.
            if (bookingManager.hasJobs())
                view.showJobs()
        }

        EventBus.subscribe(scope, LoyaltyStatusEvent::class.java) {
            if (it.isActive)
                view.showActiveBooking()
            else
                view.hideActiveBooking()
        }

        EventBus.subscribe(scope, RideCompletedEvent::class.java) {
            // With a name N, the text is the thank-you label, a space, then N. Without a name, the
            // label appears alone.
            if (it.name != null) {
                view.showRideCompleted(Translation.ridecompleted.thankyouLabel + " " + it.name)
            } else view.showRideCompleted(Translation.ridecompleted.thankyouLabel)
        }

        EventBus.subscribe(scope, RefreshLoyaltyEvent::class.java) {
            runWhenResumed { it.refreshLoyalty() }
        }

        EventBus.subscribe(scope, BookingModeChangedEvent::class.java) { event ->
            runWhenResumed { it.showBookingMode(event.mode) }
        }

        EventBus.subscribe(scope, CameraMovedEvent::class.java) {
            loyaltyDismissed = false
        }
        userRepository.getUser().observe(lifecycleOwner, Observer<User> { user ->
            updateLoyaltyState(user)
        })

        jobsRepository.getJobs().observe(lifecycleOwner, Observer<List<Job>> { jobs ->
            updateJobsState(jobs)
        })
    }

    /**
     * The card is hidden first, then replaced by either the card or the unavailable state. Because
     * of the == true test, a null canBeUsed counts as unavailable. The settings check reads only
     * the current LiveData value. If settings have not loaded yet (null), the disabled state is
     * not applied.
     */
    private fun updateLoyaltyState(user: User) {
        runWhenResumed { it.hideLoyaltyCard() }
        if (user.loyaltyCard.canBeUsed == true) {
            runWhenResumed { it.showLoyaltyCard() }
        } else {
            runWhenResumed { it.showLoyaltyUnavailable() }
        }

        appSettingsRepository.getAppSettings().value?.let {
            if (!it.loyaltyEnabled)
                runWhenResumed { it.showLoyaltyDisabled() }
        }
    }

    /**
     * The bus event goes out before the view changes, so listeners learn of the sheet state even
     * when no view is bound. With no view, the view? calls do nothing.
     */
    private fun updateJobsState(jobs: List<Job>) {
        EventBus.post(SheetChangedEvent(jobs.isNotEmpty()))

        if (jobs.isNotEmpty())
            view?.showJobs()
        else view?.hideJobs()
    }

    fun startLoyaltyProgram() {
        // The interactor call runs on the IO dispatcher, and the check below resumes on the
        // scope's dispatcher.
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                startLoyaltyInteractor.start()
            }
            // The outcome is not acted upon.
            if (result is StartLoyaltyResult.Started) {

            }
        }
    }

    fun checkLoyaltyProgram(onSuccess: (Boolean) -> Unit) {
        scope.launch {
            try {
                val model = getLoyaltyProgramInteractor.getProgram()
                // The callback gets true only for the success variant.
                if (model is ApiResult.SurveyResultSuccess) {
                    // If data is not a LoyaltyCardModel, this cast throws, the catch below takes
                    // it, and no callback is made.
                    val loyaltyProgram = model.data as LoyaltyCardModel
                    onSuccess(true)
                    return@launch
                } else if (model is ApiResult.SurveyResultError) {
                    model.error
                } else if (model is ApiResult.SurveyResultException) {
                    model.exception.message
                } else if (model == ApiResult.SurveyResultConnectionError) {
                    Translation.error.connectionError
                } else if (model is ApiResult.SurveyResultFailure) {
                    model.value
                } else if (model is ApiResult.SurveyResultWarning) {
                    model.value
                } else if (model is ApiResult.SurveyResultUnknown) {
                    model.value
                } else {
                    // Any result variant not listed above returns with no callback at all.
                    return@launch
                }

                // Each listed failure variant computes a message that is discarded, then reports
                // false here.
                onSuccess(false)
            } catch (it: Throwable) {
            }
        }
    }

    fun isUserLoggedIn(): Boolean {
        loggedIn = isUserLoggedInInteractor.isLoggedIn()
        return loggedIn
    }

    /**
     * Same as isUserLoggedIn: it asks the checker again and stores the fresh answer.
     */
    fun refreshUserLoggedIn(): Boolean {
        loggedIn = isUserLoggedInInteractor.isLoggedIn()
        return loggedIn
    }

}
