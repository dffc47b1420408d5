package dk.ralledex.app.ui.menu.history

import dk.taltaren.sdk.api.mapped.MonthItem
import dk.taltaren.sdk.models.Job
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.l.d.EventBus
import dk.ralledex.app.l.d.SurveyFinishedEvent
import interactors.booking.GetOldJobsInteractor
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryPresenter(
    private val getOldJobsInteractor: GetOldJobsInteractor
) : MvpBasePresenter<HistoryView>(), MonthSection.MonthSectionListener {

    // Sorts jobs newest first, by pickup date or else by creation date
    class DateComparator<T>: Comparator<T> {
        /**
         * o2 is compared before o1, which sorts newest first. Both values are cast to Job, so T
         * must be Job.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(
            ((o2 as Job).pickupDate ?: o2.createdDate).time,
            ((o1 as Job).pickupDate ?: o1.createdDate).time
        )
    }

    init {
        // Reloads the history whenever a survey finishes.
        EventBus.subscribe(scope, SurveyFinishedEvent::class.java) { load() }
    }

    private fun groupJobsByMonth(jobs: List<Job>): List<MonthItem> =
        mutableListOf<MonthItem>().also { monthItems ->
            Date()
                .let { Calendar.getInstance() }
                .let { cal ->

                    for (i in 11 downTo 0) {
                        monthItems.add(MonthItem().apply {
                            // The calendar is read before it steps back, so the sections run from
                            // the current month back through the eleven months before it.
                            cal.time.run {
                                headerTitle = monthName(month)
                                // This matches on both month and year, so each section holds only
                                // jobs from that month of that year.
                                this@apply.jobs =
                                        jobs.filter { (it.pickupDate ?: it.createdDate).let { d -> d.month == month && d.year == year } }
                                            .sortedWith(DateComparator())
                            }
                            cal.add(Calendar.MONTH, -1)
                        })
                    }
                }
        }
        .filter { !it.jobs.isNullOrEmpty() }
        .toList()

    private fun monthName(month: Int): String {
        // Date.month runs 0 to 11, which matches this array's indices. Names come from the default
        // locale.
        return DateFormatSymbols().months[month]
    }

    override fun onJobClick(job: Job) {
        runWhenResumed {
            it.showJob(job)
        }
    }

    fun load() = scope.launch(Dispatchers.Main) {
        // Show loading
        runWhenResumed { it.showLoading() }

        // Load jobs on IO thread
        val jobs = withContext(Dispatchers.IO) {
            getOldJobsInteractor.getOldJobs()
        }

        // Group jobs by month
        val models = groupJobsByMonth(jobs)

        // Create a section for each month
        val sections = arrayListOf<MonthSection>()

        models.forEach {
            MonthSection(it.jobs ?: listOf(), it.headerTitle).apply {
                listener = this@HistoryPresenter
            }.apply {
                sections.add(this)
            }
        }

        // Show sections - if empty show empty state
        if (sections.isEmpty()) {
            runWhenResumed {
                it.hideLoadingAndShowEmpty()
            }
        } else {
            runWhenResumed {
                it.showJobs(sections)
                it.hideLoading()
            }
        }
    }

}
