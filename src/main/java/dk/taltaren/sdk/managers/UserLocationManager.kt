package dk.taltaren.sdk.managers

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.taltaren.sdk.models.Coordinate

/**
 * The device's location for the map: the last fix, the coordinate the user settled on, and the
 * newest fix waiting to be taken over.
 */
interface UserLocationManager {
    var lastLocation: Location?
    var coordinate: Coordinate?
    val coordinates: LiveData<Coordinate>
    val pendingCoordinates: MutableLiveData<Coordinate>

    fun startLocationUpdates()
}
