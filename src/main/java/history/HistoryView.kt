package history

import dk.taltaren.sdk.models.Ride
import mvp.MvpView

/**
 * What HistoryPresenter shows: the loading state, the month sections, the empty state, and the
 * ride picked for its details.
 */
interface HistoryView : MvpView {
    fun showLoading()
    fun showContent()
    fun showEmptyState()
    fun showSections(sections: List<MonthSectionAdapter>)
    fun onRideSelected(ride: Ride)
}
