package ui.history

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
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

class PreviousRideViewModel(
    private val getOldJobsInteractor: GetOldJobsInteractor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val rideState = mutableStateOf<Ride?>(null)
    val ride: State<Ride?> get() = rideState

    private val refreshChannel = MutableSharedFlow<Any>()
    private val refreshFlow = refreshChannel.asSharedFlow()

    /**
     * The type of data load that's currently in progress.
     */
    private val loadTypeState = mutableStateOf<LoadType?>(null)

    private val errorState = mutableStateOf<Int?>(null)

    init {
        // Throws IllegalStateException when the "rideId" argument is missing, so construction
        // fails without it.
        val rideId = checkNotNull(savedStateHandle.get<Long>("rideId"))
        refreshRide(LoadType.INITIAL, rideId)
    }

    /**
     * Refreshes the previous ride.
     *
     * @param loadType the type of the data load
     * @param rideId the id of the ride to load, or null to reload the current ride
     */
    private fun refreshRide(loadType: LoadType, rideId: Long?) {
        // An explicit id wins over the loaded ride's jobId; with neither, nothing is loaded.
        val id = rideId?.toInt() ?: ride.value?.jobId?.toInt() ?: return

        viewModelScope.launch {
            loadTypeState.value = loadType
            try {
                // Runs the interactor off the main thread; its exceptions reach the catch below.
                val ride = withContext(Dispatchers.IO) { getOldJobsInteractor.getJob(id) }
                rideState.value = ride
            } catch (e: Exception) {
                // Holds a string resource id; the previously loaded ride is kept.
                errorState.value = R.string.error_alert_server_error_message
            } finally {
                loadTypeState.value = null
            }
        }
    }
}
