/*
 * Loads past rides through the interactor on the IO dispatcher and exposes them as Compose state.
 * Construction starts the first load. While a load runs, loadTypeState holds its kind; failures
 * store a string resource id in errorState. A derived state groups the current rides by year and
 * month.
 */
package ui.history

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.taltaren.sdk.models.Ride
import interactors.booking.GetOldJobsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dk.ralledex.app.R

class HistoryViewModel(
    private val getOldJobsInteractor: GetOldJobsInteractor,
) : ViewModel() {

    private val ridesState = mutableStateOf<List<Ride>>(emptyList())
    val rides: State<List<Ride>> get() = ridesState

    private val refreshChannel = MutableSharedFlow<Any>()
    private val refreshFlow = refreshChannel.asSharedFlow()

    /**
     * The type of data load that's currently in progress.
     */
    private val loadTypeState = mutableStateOf<LoadType?>(null)

    private val errorState = mutableStateOf<Int?>(null)

    private val groupedRidesState = derivedStateOf {
        groupRidesByMonth()
    }

    init {
        refreshRides(LoadType.INITIAL)
    }

    private fun groupRidesByMonth(): Map<Pair<Int, Int>, List<Ride>> {
        // The key uses the month number 1–12 together with the year, so the same month in
        // different years gets separate groups.
        return rides.value.groupBy { Pair(it.createdDate.year, it.createdDate.month.value) }
    }

    /**
     * Refreshes the list of past rides.
     *
     * @param loadType the type of the data load
     */
    private fun refreshRides(loadType: LoadType) {
        viewModelScope.launch {
            loadTypeState.value = loadType

            try {
                // An exception thrown on the IO thread is rethrown here and caught below.
                val rides = withContext(Dispatchers.IO) { getOldJobsInteractor.getJobs() }
                ridesState.value = rides
            } catch (e: Exception) {
                // The previous rides list stays as it was when a load fails.
                errorState.value = R.string.error_alert_server_error_message
            } finally {
                // Runs on success, failure or cancellation, so the load kind never stays set after
                // a load ends.
                loadTypeState.value = null
            }
        }
    }
}
