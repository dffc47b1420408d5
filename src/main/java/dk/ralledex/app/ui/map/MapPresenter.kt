/*
 * Drives a map view from booking and location data by merging several LiveData sources into one
 * MapAddressState. Each emission of that state rebuilds the pickup and destination markers and
 * then refits the camera around them. Event-bus events toggle the my-location layer, resize the
 * rides overlay and clear the map. Camera moves go through moveCamera, which drops targets near
 * 0,0, jumps on the first move and animates later ones, deferring both until the view is resumed.
 * fitBoundsToMarkers derives its zoom from a Mercator projection of the marker bounds. bindView
 * must run first, since it seeds the state before wiring the sources.
 */
package dk.ralledex.app.ui.map

import logging.Logger
import app.auth.LocationTracker
import app.auth.ProfileRepository
import app.location.LocationViewModel
import app.mapui.CoordinateBoundsBuilder
import app.mapui.MapAddressState
import app.repository2.JobPositionRepo
import app.ui.map.MapCameraCoordinateUpdate
import app.ui.map.MapView
import app.ui.map.UserType
import app.ui.viewmodels.ETAViewModel
import app.ui2.BaseLifecyclePresenter
import booking.BookingCreationManager
import booking.BookingManager
import permission.PermissionChecker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v1.responsemodels.JobPosition
import dk.taltaren.sdk.models.Coordinate
import dk.taltaren.sdk.models.CoordinateBounds
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride
import eventbus.DeveloperMapMove
import eventbus.FlowBus
import eventbus.FragmentSize
import eventbus.LocationPermissionGranted
import eventbus.LocationServicesEnabled
import eventbus.LocationSetEvent
import eventbus.MapResetEvent
import eventbus.MultipleRidesState
import eventbus.UserLocationChanged
import eventbus.UserMapGesture
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import javax.inject.Inject

class MapPresenter @Inject constructor(
    private val userLocationManager: LocationTracker,
    private val bookingCreationManager: BookingCreationManager,
    private val bookingManager: BookingManager,
    private val userManager: ProfileRepository,
    private val permissionChecker: PermissionChecker,
    private val etaViewModel: ETAViewModel,
    private val currentAddressLocationViewModel: LocationViewModel,
    private val cabStatusRepo: JobPositionRepo
) : BaseLifecyclePresenter<MapView>() {

    /**
     * Set true when a camera move starts from a user gesture and false on a developer move or when
     * setUserLocation runs; any other initiator type leaves it unchanged.
     */
    private var userInitiated = false

    /**
     * Last fragment height reported by FragmentSize; it is passed to the rides overlay and,
     * negated, becomes the usable map height when the view has no map state.
     */
    private var bottomSheetHeight = 0
    private var hasMultipleRides = false
    /**
     * Whether this or destinationMarker is set decides if fitBoundsToMarkers frames markers or
     * falls back to the user or default location.
     */
    private var pickupMarker: MapMarker? = null
    private var previousPickupMarker: MapMarker? = null
    private var destinationMarker: MapMarker? = null
    /**
     * Public so it can be assigned from outside; fitBoundsToMarkers includes its position when
     * present, and during EnRoute, Accepted or Arrived it takes the destination's place in the
     * frame.
     */
    var vehicleMarker: MapMarker? = null
    /**
     * Fallback zoom that zoomFromScale returns when the map size is zero or negative.
     */
    var zoom = 12.0
    /**
     * Guards the one-time LocationSetEvent in setUserLocation.
     */
    private var locationSet = false
    /**
     * True until the first camera move that passes the zero-coordinate check; that move jumps
     * instead of animating.
     */
    private var initialCameraPending = true

    /**
     * Single merged state holding pickup, selected and destination addresses plus the active ride;
     * every source writes a copy of it, and each emission rebuilds the markers and refits the
     * camera.
     */
    private val addressState = MediatorLiveData<MapAddressState>()

    private fun moveToDefaultLocation() {
        moveCamera(
            MapCameraCoordinateUpdate(
                target = Coordinate(55.790765, 12.339362),
                zoom = DEFAULT_ZOOM.toFloat()
            )
        )
    }

    private fun moveToUserLocation() {
        userLocationManager.location?.let {
            moveCamera(
                MapCameraCoordinateUpdate(
                    target = Coordinate(it.latitude, it.longitude),
                    zoom = 17f
                )
            )
        } ?: run {
            Logger.warn("User location not available.")
        }
    }

    /**
     * Rounds each axis to the nearest integer, so anything within half a degree of 0,0 counts as
     * zero: (0.4, -0.49) is rejected, while (0.5, 0) passes because Math.round(0.5f) is 1.
     */
    private fun isZeroCoordinate(latitude: Number, longitude: Number): Boolean {
        val lat = Math.round(latitude.toFloat())
        val lon = Math.round(longitude.toFloat())
        return lat == 0 && lon == 0
    }

    /**
     * Computes a zoom for each axis from the share of the world the bounds cover and keeps the
     * smaller one so both spans fit, capped at MAX_ZOOM. Example: a 0.1° longitude span on a 1080
     * px wide map gives a fraction of 0.1/360, and log2(1080 / 256 / 0.000278) ≈ 13.9 floors to
     * 13.
     */
    private fun computeFitZoom(bounds: CoordinateBounds, mapWidthPx: Int, mapHeightPx: Int): Double {
        val ne = bounds.northeast
        val sw = bounds.southwest

        // Both mercatorY values lie in [-PI/2, PI/2], so the fraction runs from 0 for a flat span
        // to 1 for the full clamped world height.
        val latFraction = (mercatorY(ne.latitude) - mercatorY(sw.latitude)) / PI

        var lngDiff = ne.longitude - sw.longitude
        // A negative difference means the bounds cross the 180° meridian; for example, northeast
        // 10 and southwest 170 gives -160 + 360 = 200°.
        if (lngDiff < 0) lngDiff += 360.0
        val lngFraction = lngDiff / 360.0

        val latZoom = zoomFromScale(mapHeightPx, TILE_SIZE, latFraction)
        val lngZoom = zoomFromScale(mapWidthPx, TILE_SIZE, lngFraction)

        return min(min(latZoom, lngZoom), MAX_ZOOM.toDouble())
    }

    // Mercator projection of the latitude, clamped and halved
    private fun mercatorY(lat: Double): Double {
        val sin = sin(lat * PI / 180)
        // Equals ln(tan(π/4 + φ/2)), the Mercator y in radians; at ±90° the division yields an
        // infinity that the clamp turns into ±PI, and PI itself is reached near 85.05°.
        val radX2 = ln((1 + sin) / (1 - sin)) / 2
        return max(min(radX2, PI), -PI) / 2
    }

    /**
     * Turns the my-location layer on and centres on the last known location at zoom 17, exactly as
     * a granted permission does.
     */
    private fun onLocationServicesEnabled(view: MapView, presenter: MapPresenter, event: LocationServicesEnabled) {
        view.setMyLocationEnabled(true)
        presenter.moveToUserLocation()
    }

    private fun onFragmentSizeChanged(presenter: MapPresenter, view: MapView, event: FragmentSize) {
        // The overlay is refreshed only when the fragment height changes.
        if (presenter.bottomSheetHeight != event.fragmentHeight) {
            presenter.bottomSheetHeight = event.fragmentHeight
            view.setRidesOverlay(presenter.bottomSheetHeight, presenter.hasMultipleRides)
            // An unchanged copy re-emits the state, so fitBoundsToMarkers reruns with the new
            // sheet height.
            presenter.addressState.value = presenter.addressState.value?.copy()
        }
    }

    /**
     * Overwrites pickup and destination with the ride's own addresses; a null ride clears both
     * along with activeRide and leaves selectedAddress as it was.
     */
    private fun onRideChanged(presenter: MapPresenter, ride: Ride?) {
        presenter.addressState.value = presenter.addressState.value?.copy(
            pickupAddress = ride?.pickupAddress,
            destinationAddress = ride?.destinationAddress,
            activeRide = ride
        )
    }

    /**
     * Null states stop here; both markers must be rebuilt before the fit, because
     * fitBoundsToMarkers reads the marker fields they set.
     */
    private fun onAddressStateChanged(presenter: MapPresenter, mapAddressState: MapAddressState?) {
        val state = mapAddressState ?: return
        presenter.updatePickupMarker(state)
        presenter.updateDestinationMarker(state)
        presenter.fitBoundsToMarkers(state)
    }

    /**
     * Jumps the camera without animation; only the first accepted move in moveCamera uses it.
     */
    private fun applyInitialCameraUpdate(update: MapCameraCoordinateUpdate, mapView: MapView) {
        mapView.moveCamera(update)
    }

    private fun applyCameraUpdate(update: MapCameraCoordinateUpdate, mapView: MapView) {
        mapView.animateCamera(update)
    }

    /**
     * Redraws the overlay only when the flag flips; unlike a size change, it does not refit the
     * camera.
     */
    private fun onMultipleRidesChanged(presenter: MapPresenter, view: MapView, event: MultipleRidesState) {
        if (presenter.hasMultipleRides != event.hasMultipleRides) {
            presenter.hasMultipleRides = event.hasMultipleRides
            view.setRidesOverlay(presenter.bottomSheetHeight, event.hasMultipleRides)
        }
    }

    private fun onLocationPermissionGranted(view: MapView, presenter: MapPresenter, event: LocationPermissionGranted) {
        view.setMyLocationEnabled(true)
        presenter.moveToUserLocation()
    }

    private fun onMapReset(view: MapView, event: MapResetEvent) {
        view.clearMap()
    }

    /**
     * The position value is ignored; re-emitting the state refits the camera, which picks up
     * vehicleMarker if it has been assigned in the meantime.
     */
    private fun onJobPositionChanged(presenter: MapPresenter, position: JobPosition?) {
        presenter.addressState.value = presenter.addressState.value?.copy()
    }

    private fun onUserCoordinateChanged(presenter: MapPresenter, coordinate: Coordinate?) {
        presenter.addressState.value = presenter.addressState.value?.copy()
    }

    /**
     * Values from addressLiveData land in selectedAddress, which updatePickupMarker shows only
     * when pickupAddress is null.
     */
    private fun onPickupAddressChanged(presenter: MapPresenter, address: StreetAddress?) {
        presenter.addressState.value = presenter.addressState.value?.copy(selectedAddress = address)
    }

    /**
     * Values from pendingAddressLiveData fill pickupAddress, which takes priority for the pickup
     * marker.
     */
    private fun onDestinationAddressChanged(presenter: MapPresenter, address: StreetAddress?) {
        presenter.addressState.value = presenter.addressState.value?.copy(pickupAddress = address)
    }

    /**
     * Values from destinationAddressLiveData fill destinationAddress, the only field the
     * destination marker reads.
     */
    private fun onEtaAddressChanged(presenter: MapPresenter, address: StreetAddress?) {
        presenter.addressState.value = presenter.addressState.value?.copy(destinationAddress = address)
    }

    private fun updateDestinationMarker(mapAddressState: MapAddressState) {
        // The old marker goes to removeMarker and is dropped before the new one is built, so at
        // most one is held.
        destinationMarker?.let {
            view?.removeMarker(it)
            destinationMarker = null
        }
        // With no destination address, the marker stays removed.
        mapAddressState.destinationAddress?.let { address ->
            val position = Coordinate(address.latitude, address.longitude)
            val marker = MapMarker(MapMarker.MarkerType.DESTINATION, position)
            view?.showMarkerInfo(marker)
            destinationMarker = marker
        }
    }

    /**
     * Every camera move in this class except the final fit goes through here; each block runs once
     * the view is resumed and receives the view as its receiver.
     */
    private fun moveCamera(cameraCoordinateUpdate: MapCameraCoordinateUpdate) {
        // Rejected targets leave initialCameraPending untouched, so the next valid target still
        // gets the instant jump.
        if (isZeroCoordinate(cameraCoordinateUpdate.target.latitude, cameraCoordinateUpdate.target.longitude)) return

        if (initialCameraPending) {
            runWhenResumed {
                applyInitialCameraUpdate(cameraCoordinateUpdate, this)
            }
            // The flag is cleared when the move is scheduled, not when it runs, so later calls
            // animate even if the first move is still waiting for resume.
            initialCameraPending = false
        } else {
            runWhenResumed {
                applyCameraUpdate(cameraCoordinateUpdate, this)
            }
        }
    }

    /**
     * Frames the markers chosen by ride status; if neither a pickup nor a destination marker
     * exists, it centres on the user at zoom 17 or falls back to the default location.
     */
    private fun fitBoundsToMarkers(mapAddressState: MapAddressState) {
        if (pickupMarker == null && destinationMarker == null) {
            val userLoc = userLocationManager.location
            if (userLoc == null) {
                moveToDefaultLocation()
            } else {
                // Reads the coordinate LiveData rather than location, so the camera does not move
                // while that LiveData has no value.
                userLocationManager.coordinateSource.value?.let {
                    moveCamera(
                        MapCameraCoordinateUpdate(
                            target = Coordinate(it.latitude, it.longitude),
                            zoom = 17f
                        )
                    )
                }
            }
            return
        }

        val builder = CoordinateBoundsBuilder()
        var hasMarkers = false

        val status = mapAddressState.activeRide?.status
        fun addVehicle() {
            vehicleMarker?.let {
                builder.include(it.position)
                hasMarkers = true
            }
        }
        fun addPickup() {
            pickupMarker?.let {
                builder.include(it.position)
                hasMarkers = true
            }
        }
        fun addDestination() {
            destinationMarker?.let {
                builder.include(it.position)
                hasMarkers = true
            }
        }

        // Before pickup, the frame covers the pickup plus either the vehicle or the destination.
        when (status) {
            is JobStatus.EnRoute, is JobStatus.Accepted, is JobStatus.Arrived -> {
                // Without a vehicle marker the destination is framed instead
                if (vehicleMarker != null) addVehicle() else addDestination()
                addPickup()
            }
            is JobStatus.InProgress, is JobStatus.Done -> {
                // Once the ride is under way, the pickup is left out of the frame.
                addVehicle()
                addDestination()
            }
            else -> {
                addVehicle()
                addPickup()
                addDestination()
            }
        }

        // The chosen case can still include no marker, for example InProgress with only a pickup
        // marker set.
        if (!hasMarkers) return
        val bounds = builder.build()

        // A missing map state yields width 0 and a non-positive height, and zoomFromScale then
        // returns the zoom field for that axis.
        val mapWidth = view?.mapState?.width() ?: 0
        val usableHeight = view?.mapState?.height(hasMultipleRides) ?: (0 - bottomSheetHeight)

        val fitZoom = computeFitZoom(bounds, mapWidth, usableHeight)
        // The factor scales the zoom level, not the bounds: a fit zoom of 13 becomes 11.7, or 10.4
        // with multiple rides.
        val fill = if (hasMultipleRides) 0.8 else 0.9

        try {
            if (!isZeroCoordinate(bounds.center.latitude, bounds.center.longitude)) {
                // Calls the view directly, so this move skips moveCamera's resume deferral and
                // first-move jump.
                view?.animateCamera(
                    MapCameraCoordinateUpdate(
                        target = bounds.center,
                        zoom = (fitZoom * fill).toFloat()
                    )
                )
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the view is logged, and the camera stays where it was.
            Logger.error(e)
        }
    }

    /**
     * Removes the current and previous pickup markers, then shows a marker for pickupAddress, or
     * for selectedAddress when that is null, and points the location view model at the same place.
     */
    private fun updatePickupMarker(mapAddressState: MapAddressState) {
        // The old marker goes to removeMarker and is dropped before the new one is built, so at
        // most one is held.
        pickupMarker?.let {
            view?.removeMarker(it)
            pickupMarker = null
        }
        previousPickupMarker?.let {
            view?.removeMarker(it)
            previousPickupMarker = null
        }

        val displayAddress = mapAddressState.pickupAddress ?: mapAddressState.selectedAddress
        if (displayAddress != null) {
            currentAddressLocationViewModel.updateLocation(
                displayAddress.addressID,
                displayAddress.latitude,
                displayAddress.longitude
            )

            val position = Coordinate(displayAddress.latitude, displayAddress.longitude)
            val marker = MapMarker(MapMarker.MarkerType.PICKUP, position)
            view?.showMarkerInfo(marker)
            pickupMarker = marker
        } else {
            // With no address to show, the view model returns to the device location and no pickup
            // marker remains.
            currentAddressLocationViewModel.resetToCurrentLocation()
        }
    }

    /**
     * Returns the largest whole zoom at which the fraction of a worldPx-wide world fits in mapPx,
     * i.e. floor(log2(mapPx / (worldPx · fraction))). A zero fraction gives positive infinity,
     * which computeFitZoom caps at MAX_ZOOM, so markers at the same spot frame at 18.
     */
    private fun zoomFromScale(mapPx: Int, worldPx: Int, fraction: Double): Double {
        if (mapPx <= 0) return zoom
        return try {
            floor(ln(mapPx.toDouble() / worldPx / fraction) / LN_2)
        } catch (e: Exception) {
            zoom
        }
    }

    /**
     * Only USER and DEVELOPER initiators post an event; any other value does nothing.
     */
    fun onCameraMoveStarted(initiator: UserType) {
        if (initiator == UserType.USER) {
            FlowBus.post(UserMapGesture())
            userInitiated = true
        } else if (initiator == UserType.DEVELOPER) {
            FlowBus.post(DeveloperMapMove())
            userInitiated = false
        }
    }

    /**
     * LocationSetEvent is posted only on the first call per presenter; every call stores the
     * coordinate, announces the change and points the address view model back at the device
     * location.
     */
    fun setUserLocation(target: Coordinate) {
        if (!locationSet) {
            locationSet = true
            FlowBus.post(LocationSetEvent())
        }
        userLocationManager.coordinate = target
        FlowBus.post(UserLocationChanged())
        currentAddressLocationViewModel.resetToCurrentLocation()
        userInitiated = false
    }

    /**
     * The default-location move runs first and so takes the instant first move. The seed state
     * must exist before the sources are added, because each handler copies the current value and a
     * null value would stay null.
     */
    override fun bindView(view: MapView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)
        moveToDefaultLocation()
        addressState.value = MapAddressState(null, null, null, null)

        FlowBus.register(scope, LocationServicesEnabled::class.java) { onLocationServicesEnabled(view, this, it) }
        FlowBus.register(scope, FragmentSize::class.java) { onFragmentSizeChanged(this, view, it) }
        FlowBus.register(scope, MultipleRidesState::class.java) { onMultipleRidesChanged(this, view, it) }
        FlowBus.register(scope, LocationPermissionGranted::class.java) { onLocationPermissionGranted(view, this, it) }
        FlowBus.register(scope, MapResetEvent::class.java) { onMapReset(view, it) }

        // Cab positions only trigger a refit, and delivery stops with lifecycleOwner.
        cabStatusRepo.positionsLiveData.observe(lifecycleOwner, Observer { onJobPositionChanged(this, it) })

        addressState.addSource(userLocationManager.coordinateSource) { onUserCoordinateChanged(this, it) }
        addressState.addSource(bookingCreationManager.addressLiveData) { onPickupAddressChanged(this, it) }
        addressState.addSource(bookingCreationManager.pendingAddressLiveData) { onDestinationAddressChanged(this, it) }
        addressState.addSource(bookingCreationManager.destinationAddressLiveData) { onEtaAddressChanged(this, it) }
        addressState.addSource(bookingManager.activeRideLiveData) { onRideChanged(this, it) }

        // Marker rebuilds and refits are delivered only while lifecycleOwner is active.
        addressState.observe(lifecycleOwner, Observer { onAddressStateChanged(this, it) })

        // With permission already granted, the user's location replaces the default view;
        // otherwise the camera moves to the default again.
        if (permissionChecker.isLocationGranted()) {
            view.setMyLocationEnabled(true)
            moveToUserLocation()
        } else {
            view.setMyLocationEnabled(false)
            moveToDefaultLocation()
        }
    }

    /**
     * After the base release, removes the pickup and destination markers from the view and drops
     * both references.
     */
    override fun release() {
        super.release()
        pickupMarker?.let {
            view?.removeMarker(it)
            pickupMarker = null
        }
        destinationMarker?.let {
            view?.removeMarker(it)
            destinationMarker = null
        }
    }

    companion object {
        /**
         * Zoom used for the default location.
         */
        const val DEFAULT_ZOOM = 8
        /**
         * ln 2, which turns the natural log in zoomFromScale into log2.
         */
        private const val LN_2 = 0.6931471805599453
        /**
         * World width in pixels at zoom 0, passed to zoomFromScale as worldPx.
         */
        private const val TILE_SIZE = 256
        /**
         * Upper bound on the fit zoom before the fill factor is applied.
         */
        private const val MAX_ZOOM = 18
        private const val MID_ZOOM = 14
        private const val FAR_ZOOM = 7
    }
}
