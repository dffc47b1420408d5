/*
 * Turns debounced location updates into vehicle and ETA refresh requests, and formats the
 * repository's ETA values into display text inside one ViewState stream. Location changes go
 * through refresh, which asks the interactor for new data only after a move of 50 metres or more.
 * When the repository emits an ETA, the text is stored together with the location it belongs to.
 * Later moves are then measured from that stored point.
 */
package app.ui.viewmodels

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.location.LocationViewModel
import app.map3.GetVehiclesAndEtaInteractor
import app.repository2.EtaRepo
import app.utils.debounce
import dk.taltaren.sdk.api.v3.models.EtaModel
import dk.taltaren.sdk.models.Coordinate
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class ETAViewModel @Inject constructor(currentAddressLocationViewModel: LocationViewModel,
                   etaRepo: EtaRepo,
                   private val getVehiclesAndETAInteractor: GetVehiclesAndEtaInteractor,
                   @ProcessLifetime private val coroutineScope: CoroutineScope) {

    private val refreshIntervalMs = 60000L
    private var currentLocation: Coordinate? = null
    private var accuracy:Int? = null

    private var refreshTask: TimerTask? = null

    private val mutableState = MediatorLiveData<ViewState>()
    val state : LiveData<ViewState> = mutableState

    /**
     * A lower bound of 30 or more is shown as "+30"; otherwise the range is shown, so from 5 and
     * to 10 gives "5 - 10". A null lower bound counts as 0 for the check.
     */
    private fun formatEta(etaVehicle: EtaModel): String = if ((etaVehicle.from ?: 0) >= 30) "+30" else "${etaVehicle.from} - ${etaVehicle.to}"

    init {
        mutableState.value = ViewState(true, "", null)

        // Waits for a second without new fixes, so a burst of location updates causes a single
        // refresh.
        val debouncedLocation = currentAddressLocationViewModel.state.debounce(1000)

        mutableState.addSource(debouncedLocation) { state ->
            currentLocation = state?.location
            accuracy = state?.addressId

            refresh()
        }

        mutableState.addSource(etaRepo.eta) {
            if (it != null) {
                val etaString = formatEta(it)
                mutableState.value = mutableState.value?.copy(etaString = etaString, etaLocation = currentLocation)
            }
        }
    }

    private fun refresh() {
        val newLoc = currentLocation
        val oldLoc = mutableState.value?.etaLocation

        // Equal coordinates, including both being null, need no distance check and no reload.
        if (newLoc == oldLoc) {
            return
        }

        val results = FloatArray(3)
        Location.distanceBetween(newLoc?.latitude ?: 00.00, newLoc?.longitude ?: 0.00,
                oldLoc?.latitude ?: 00.00, oldLoc?.longitude ?: 0.00, results)

        val distanceChange = results[0]

        // A move under 50 metres only makes the new point the reference, without reloading. A 30 m
        // move updates etaLocation, while an 80 m move starts the interactor.
        if (distanceChange < 50) {
            mutableState.value = mutableState.value?.copy(etaLocation = currentLocation)
            return
        }

        coroutineScope.launch {
            getVehiclesAndETAInteractor.update()
        }
    }

    fun cancelRefreshTimer() {
        refreshTask?.cancel()
    }

    fun setEtaEnabled(etaEnabled: Boolean) {
        mutableState.value = mutableState.value?.copy(etaEnabled = etaEnabled)
    }

    data class ViewState(val etaEnabled: Boolean = true,
                         val etaString: String = "",
                         val etaLocation: Coordinate? = null)
}
