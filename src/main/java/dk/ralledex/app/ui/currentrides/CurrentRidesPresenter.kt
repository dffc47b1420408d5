/*
 * Turns login visibility events and the jobs list into calls on a CurrentRidesView. attachView
 * must run first: it binds the view and owner, subscribes to Visibility events on FlowBus within
 * the presenter's scope, and observes the jobs list. Each render goes through runWhenResumed,
 * whose lambda gets the view as this. Whichever event or list update arrives last decides whether
 * showContent or showNoRides was the latest call.
 */
package dk.ralledex.app.ui.currentrides

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import booking.BookingManager
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import eventbus.FlowBus
import app.model.Visibility
import app.ui2.BaseLifecyclePresenter
import app.repository2.JobsRepository
import javax.inject.Inject

class CurrentRidesPresenter @Inject constructor(private val bookingManager: BookingManager, private val jobsRepository: JobsRepository, private val context: Context): BaseLifecyclePresenter<CurrentRidesView>() {

    /**
     * A visible state shows content and any other state shows the empty view, however many rides
     * are loaded.
     */
    private fun onLoginStateChanged(it: Visibility) {
        if (it.visible) {
            runWhenResumed { renderContent(this) }
        } else {
            runWhenResumed { renderEmpty(this) }
        }
    }

    private fun renderEmpty(currentRidesView: CurrentRidesView) {
        currentRidesView.showNoRides()
    }

    private fun renderContent(currentRidesView: CurrentRidesView) {
        currentRidesView.showContent()

    }

    fun attachView(view: CurrentRidesView, owner: LifecycleOwner) {
        super.bindViewWithOwner(view, owner)
        FlowBus.register(scope, Visibility::class.java) {
            onLoginStateChanged(it)
        }
        jobsRepository.jobsListData.observe(owner) {
            handleRides(it)
        }
    }

    private fun handleRides(rides: List<Ride>) {
        renderRides(rides)
    }

    private fun renderRides(rides: List<Ride>) {
        // One ride uses the single-ride text, two or more use the counted text, and an empty list
        // shows the empty state.
        if (rides.size == 1) {
            runWhenResumed {
                renderSingleRide(this)
            }
        } else if (rides.size > 1) {
            runWhenResumed {
                renderRideCount(rides, this)
            }
        } else {
            runWhenResumed {
                renderNoRides(this)
            }
        }
    }

    private fun renderSingleRide(view: CurrentRidesView) {
        val summary = context.getString(R.string.summary_single_ride)
        view.showSummary(summary)
        view.showContent()
    }

    private fun renderRideCount(rides: List<Ride>, view: CurrentRidesView) {
        val summary = context.getString(R.string.summary_multiple_rides)
        // The count is passed as a string, so three rides put "3" into the format.
        view.showSummary(String.format(summary, "" + rides.size))
        view.showContent()
    }

    private fun renderNoRides(view: CurrentRidesView) {
        view.showNoRides()
    }
}
