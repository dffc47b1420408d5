/*
 * Loads past rides on the IO dispatcher, groups them into sections for the last twelve months, and
 * gives the view one MonthSectionAdapter per month that has rides. Each LongJobIdHolder event on
 * FlowBus starts a reload. Every view call goes through runWhenResumed. The presenter is also the
 * click listener of each adapter and passes the chosen ride to the view.
 */
package history

import android.content.Context
import app.model.LongJobIdHolder
import app.ui2.BaseLifecyclePresenter
import dk.taltaren.sdk.api.mapped.MonthItem
import dk.taltaren.sdk.models.Ride
import eventbus.FlowBus
import interactors.booking.GetOldJobsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormatSymbols
import java.time.LocalDateTime

class HistoryPresenter(
    val context: Context,
    private val getOldJobsInteractor: GetOldJobsInteractor
) : BaseLifecyclePresenter<HistoryView>(), MonthSectionAdapter.RideClickListener {

    init {
        // The listener is bound to the presenter's scope; the event's payload is ignored and only
        // starts loadHistory.
        FlowBus.register(scope, LongJobIdHolder::class.java) {
            onSurveyFinished(it)
        }
    }

    private fun onSurveyFinished(surveyFinishedEvent: LongJobIdHolder) {
        loadHistory()
    }

    /**
     * Builds at most 12 sections, newest first. Run in March, they go from March back to the
     * previous April. Rides match by month and year.
     */
    private fun groupRidesByMonth(rides: List<Ride>): List<MonthItem> {
        val groupedRides = arrayListOf<MonthItem>()
        var date = LocalDateTime.now()

        for (x in 11 downTo 0) {
            val item = MonthItem()
            item.headerTitle = getMonthName(date.month.value)

            val ridesItem = arrayListOf<Ride>()
            for (ride in rides.iterator()) {
                // A ride with no pickup date is placed by its creation date; sorting and the shown
                // date use the same fallback.
                val rideDate = ride.pickupDate ?: ride.createdDate
                if(rideDate.month == date.month && rideDate.year == date.year) {
                    ridesItem.add(ride)
                }
            }
            item.rides = ridesItem.sortedWith(RideDateComparator())

            // Months with no rides are dropped, so the list can hold fewer than 12 sections, or
            // none.
            if(item.rides != null && item.rides!!.isNotEmpty()) {
                groupedRides.add(item)
            }

            // Stepping back after use, so the first section is the current month.
            date = date.minusMonths(1)
        }

        return groupedRides.toList()
    }

    /**
     * Sorts newest first by passing ride2 before ride1: a ride at 10:00 comes before one at 09:00
     * on the same day.
     */
    class RideDateComparator : Comparator<Ride> {
        override fun compare(ride1: Ride, ride2: Ride): Int {
            return compareValues(
                ride2.pickupDate ?: ride2.createdDate,
                ride1.pickupDate ?: ride1.createdDate
            )
        }

    }

    /**
     * month is 1 to 12 from java.time, while months is zero-based and uses the default locale, so
     * 3 gives index 2, March in English.
     */
    private fun getMonthName(month: Int): String {
        val dateFormatSymbols = DateFormatSymbols()
        return dateFormatSymbols.months[month - 1]
    }

    fun loadHistory() = scope.launch(Dispatchers.Main) {
        runWhenResumed {
            showLoading()
        }

        // Only the fetch runs on IO; grouping and adapter building continue on Main.
        val rides = withContext(Dispatchers.IO) {
            return@withContext getOldJobsInteractor.getJobs()
        }
        val adapters = arrayListOf<MonthSectionAdapter>()

        groupRidesByMonth(rides).forEach {
            val adapter = MonthSectionAdapter(context, it.rides ?: emptyList(), it.headerTitle)
            adapters.add(adapter)
            adapter.setClickListener(this@HistoryPresenter)
        }

        // Empty when no ride falls within the last twelve months, even if older rides exist.
        if (adapters.isEmpty()) {
            runWhenResumed {
                showEmptyState()
            }
        } else {
            runWhenResumed {
                showSections(adapters)
                showContent()
            }
        }
    }

    override fun onRideClick(ride: Ride) {
        runWhenResumed {
            onRideSelected(ride)
        }
    }

}
