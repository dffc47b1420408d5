/*
 * Tracks the device location through the fused location provider while the app is in the
 * foreground, and exposes it as LiveData. Process-wide ON_RESUME starts updates and ON_PAUSE stops
 * them, each only when fine location permission is granted. Each update is stored in lastLocation
 * and published to pendingCoordinates, while coordinates reflects only writes to the coordinate
 * property. Both LiveData start with the same fixed coordinate.
 */
package dk.taltaren.sdk.managers

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import dk.taltaren.sdk.models.Coordinate
import lifecycle.ActivityLifecycleHandler

/**
 * [UserLocationManager] implementation.
 * Listens to updates from GoogleApis' FusedLocationProviderClient.
 *
 * @param context [Context], used to acquire location permissions, and [FusedLocationProviderClient] instance.
 */
internal class UserLocationManagerImpl(
    private val context: Context,
    private val activityLifeCycleHandler: ActivityLifecycleHandler,
) : UserLocationManager, LifecycleObserver {

    /** Local [FusedLocationProviderClient] instance for retrieving user location */
    private val fusedClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Callbacks are delivered on the main thread, where LiveData.value may be set.
     */
    private val looper: Looper = Looper.getMainLooper()

    override var lastLocation: Location? = null

    private object InitialCoordinateLiveDataFactory : () -> MutableLiveData<Coordinate> {
        override fun invoke(): MutableLiveData<Coordinate> {
            return MutableLiveData(Coordinate(55.790765, 12.339362))
        }
    }

    private object DefaultCoordinateLiveDataFactory: () -> MutableLiveData<Coordinate> {
        override fun invoke(): MutableLiveData<Coordinate> {
            return MutableLiveData(Coordinate(55.790765, 12.339362))
        }
    }

    override var coordinate: Coordinate? = null
        set(value) {
            field = value
            // Observers of coordinates see every write made through this setter.
            coordinateLiveData.value = value
        }

    private val coordinateLiveData: MutableLiveData<Coordinate> by lazy(InitialCoordinateLiveDataFactory)
    /**
     * Reading coordinateLiveData here evaluates its lazy delegate during construction.
     */
    override val coordinates: LiveData<Coordinate> = coordinateLiveData


    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let {
                lastLocation = it
                // Only pendingCoordinates changes here; coordinate and coordinates keep their
                // values.
                pendingCoordinates.value = Coordinate(
                    lastLocation?.latitude ?: 55.790765,
                    lastLocation?.longitude ?: 12.339362
                )
            }
        }
    }

    override val pendingCoordinates: MutableLiveData<Coordinate> by lazy(DefaultCoordinateLiveDataFactory)

    init {
        // Observes the whole process lifecycle, so pause and resume follow the app leaving and
        // entering the foreground rather than any one activity.
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun appEntersBackground() {
        // Without the permission, the early return skips removing the callback.
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) return

        stopLocationUpdates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun appEntersForeground() {
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) return

        startLocationUpdates()
    }

    private fun stopLocationUpdates() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates() {
        // This method is public, so it repeats the permission check the lifecycle callbacks
        // already make.
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) return

        // Integer division gives 16 ms; fastestInterval is set separately to 5000 ms.
        val interval: Long = 5000 / 300

        val locationRequest = LocationRequest().apply {
            fastestInterval = 5000
            setInterval(interval)
            // Displacement is in meters, so no update arrives until the device moves at least 50
            // m.
            smallestDisplacement = 50f
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

        // Requesting again with the same callback replaces the earlier request for that callback
        // rather than adding a second one.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, looper)
    }

}
