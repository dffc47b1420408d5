/*
 * Tracks the device position while the app process is in the foreground and publishes it as
 * Coordinate live data. Construction registers the tracker with the process lifecycle. Resume
 * starts fused location updates and pause removes them, and both steps need fine-location
 * permission. Each fix arrives in one shared callback, which stores the raw Location and pushes a
 * Coordinate into coordinateSource. A second stream, exposed through getCoordinateLiveData,
 * changes only when the coordinate setter is used.
 */
package app.auth

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import lifecycle.ActivityLifecycleHandler
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import dk.taltaren.sdk.models.Coordinate

class LocationTracker(
    private val context: Context,
    private val activityLifeCycleHandler: ActivityLifecycleHandler
) : LifecycleObserver {

    /**
     * Created lazily, so the client is first built when updates are first started or stopped, not
     * during construction.
     */
    private val fusedClient: FusedLocationProviderClient by lazy { fusedlocation.StandInFusedLocation.client(context) }
    /**
     * Location callbacks run on this looper, which keeps the synchronous LiveData value assignment
     * in the callback on the main thread.
     */
    private var looper: Looper = Looper.getMainLooper()

    /**
     * Holds the latest raw fix. It stays null until the first callback delivers a location.
     */
    var location: Location? = null

    /**
     * Starts at the fallback coordinate, so observers get a value before any fix arrives.
     */
    val coordinateSource: MutableLiveData<Coordinate> by lazy {
        MutableLiveData<Coordinate>(
            Coordinate(defaultLatitude, defaultLongitude)
        )
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // location updated
            result.lastLocation?.let {
                location = it

                coordinateSource.value = Coordinate(
                    location?.latitude ?: defaultLatitude,
                    location?.longitude ?: defaultLongitude
                )
            }

        }
    }

    init {
        // Adding an observer replays lifecycle events up to the current state. If the process is
        // already resumed, startLocationUpdates runs here, so locationCallback and looper must be
        // initialized above this block.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private val coordinateLiveData: MutableLiveData<Coordinate> by lazy {
        MutableLiveData<Coordinate>(
            Coordinate(
                defaultLatitude,
                defaultLongitude
            )
        )
    }

    /**
     * A read-only view of coordinateLiveData, so callers cannot write to it directly.
     */
    private val publicCoordinateLiveData: LiveData<Coordinate> = coordinateLiveData

    fun getCoordinateLiveData(): LiveData<Coordinate> = publicCoordinateLiveData

    /**
     * Every assignment, including null, is forwarded to coordinateLiveData. Location fixes do not
     * update this value.
     */
    var coordinate: Coordinate? = null
        set(value) {
            field = value
            coordinateLiveData.value = value
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun appEntersBackground() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return

        stopLocationUpdates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun appEntersForeground() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return

        startLocationUpdates()
    }

    private fun stopLocationUpdates() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    /**
     * The lint warning is suppressed because of the permission check on the first line of the
     * method.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // The check is repeated because this method is public and may be called directly, for
        // example right after permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return

        fusedClient.requestLocationUpdates(
            LocationRequest().apply {
                fastestInterval = 5000
                interval = 16
                // Updates are delivered only after the device moves at least 50 metres, and
                // fastestInterval caps delivery at one every 5000 ms.
                smallestDisplacement = 50f
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            },
            locationCallback,
            looper
        )
    }

    companion object {
        // Fallback position used until a location fix arrives
        private const val defaultLatitude = 55.790765
        private const val defaultLongitude = 12.339362
    }
}
