/*
 * Holds the observable location state for the screen. The constructor seeds it with the tracker's
 * current coordinate, and both update methods post a modified copy of the current state rather
 * than building a new one.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.LocationTracker
import dk.taltaren.sdk.models.Coordinate
import javax.inject.Inject

class LocationViewModel @Inject constructor(
    private val userLocationManager: LocationTracker
) {
    data class ActualLocationState(
        val location : Coordinate? = null,
        val addressId : Int? = null
    )

    private val stateLiveData = MutableLiveData<ActualLocationState>()
    val state: LiveData<ActualLocationState> = stateLiveData

    init {
        // Set synchronously at construction so that later copy calls find a non-null state to copy
        // from.
        stateLiveData.value = ActualLocationState(
            location = userLocationManager.coordinate
        )
    }


    /**
     * Unlike the initial state, which leaves addressId null, a reset sets it to 0 alongside the
     * tracker's coordinate.
     */
    fun resetToCurrentLocation() {
        stateLiveData.postValue(stateLiveData.value?.copy(
            location = userLocationManager.coordinate,
            addressId = 0
        ))
    }

    fun updateLocation(addressId : Int, latitude: Double, longitude: Double) {
        stateLiveData.postValue(stateLiveData.value?.copy(
            location = Coordinate(latitude, longitude),
            addressId = addressId
        ))
    }
}
