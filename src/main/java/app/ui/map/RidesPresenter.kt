/*
 * Drives the rides sheet from repository data and FlowBus events. bindView ties every subscription
 * to the view's lifecycle owner or the presenter scope. The job list decides between the active
 * ride and the empty state, and it also broadcasts whether any rides exist. The other events
 * toggle loading, show errors, reset the list or change sheet visibility. Some handlers call the
 * view directly, while others wait until it is resumed.
 */
package app.ui.map

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.auth.ProfileRepository
import app.model.BookingChangedEvent
import app.model.ClearPendingRequestEvent
import app.model.ErrorEvent
import app.model.HideRidesEvent
import app.model.MutableFlag
import eventbus.ResetEvent
import app.model.ShownState
import app.repository2.AppSettingsRepo
import app.repository2.JobsRepository
import app.repository2.UserRepository
import app.ui2.BaseLifecyclePresenter
import app.user.LoginStateChecker
import booking.BookingManager
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import eventbus.FlowBus
import eventbus.MultipleRidesState
import javax.inject.Inject

class RidesPresenter @Inject constructor(
    private val userManager: ProfileRepository,
    private val bookingManager: BookingManager,
    private val appSettingsRepository: AppSettingsRepo,
    private val jobsRepository: JobsRepository,
    private val userRepository: UserRepository,
    private val isUserLoggedInInteractor: LoginStateChecker,
    private val context: Context,
) : BaseLifecyclePresenter<RidesView>() {

    private var pendingRequest = false
    private var loggedIn: Boolean = false

    /**
     * This re-queries the checker each time and caches the answer in loggedIn.
     */
    fun refreshLoggedIn(): Boolean {
        loggedIn = isUserLoggedInInteractor.isLoggedIn()
        return loggedIn
    }

    private fun updateRideList(rides: List<Ride>) {
        // An empty list posts MultipleRidesState(false) and shows the empty state. A list of two
        // rides posts true and shows the active ride.
        FlowBus.post(MultipleRidesState(rides.isNotEmpty()))

        if (rides.isNotEmpty()) {
            view?.showActiveRide()
        } else {
            view?.showEmptyState()
        }
    }

    override fun bindView(view: RidesView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)

        userRepository.userData.observe(lifecycleOwner) { user ->
            runWhenResumed {
                setVerified(user.isVerified)
            }
        }

        FlowBus.register(scope, ResetEvent::class.java) {
            view.resetRides()
            view.showEmptyState()
        }

        FlowBus.register(scope, BookingChangedEvent::class.java) {
            // The indicator stays shown when there are no bookings. Within this class, only a
            // MutableFlag whose flag is false hides it again.
            view.showLoadingIndicator()

            if (bookingManager.hasBookings()) {
                view.showActiveRide()
            }
        }

        FlowBus.register(scope, MutableFlag::class.java) {
            if (it.flag) {
                view.showLoadingIndicator()
            } else {
                view.hideLoadingIndicator()
            }
        }

        FlowBus.register(scope, ErrorEvent::class.java) {
            if (it.message != null) {
                // For message "Timeout", the user sees the error_one_time string, a space, then
                // "Timeout".
                val message =
                    context.getString(R.string.error_one_time) + " " + it.message
                view.showErrorMessage(message)
            } else {
                // A null message shows the error_one_time string alone.
                val message = context.getString(R.string.error_one_time)
                view.showErrorMessage(message)
            }
        }


        FlowBus.register(scope, HideRidesEvent::class.java) {
            runWhenResumed {
                hideRidesSheet()
            }
        }

        FlowBus.register(scope, ShownState::class.java) { state ->
            runWhenResumed {
                setSheetVisible(state.isShown)
            }
        }

        FlowBus.register(scope, ClearPendingRequestEvent::class.java) {
            pendingRequest = false
        }

        // Every new job list is sent through updateRideList, so the empty and active states follow
        // the repository.
        jobsRepository.jobsListData.observe(lifecycleOwner) { jobList ->
            updateRideList(jobList)
        }
    }

}
