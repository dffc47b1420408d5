/*
 * Keeps the booking map's pickup and destination markers and its camera in step with the active
 * ride, the user's location and bottom-sheet layout events. bindView must run first. It seeds
 * mapState with an empty MapAddressState, subscribes to FlowBus events, and merges the location
 * coordinate and active-ride LiveData into mapState. Each mapState emission rebuilds the pickup
 * marker, then the destination marker, then fitBounds frames them using the stored sheet height
 * (zoomLevel) and compact flag. Camera moves outside fitBounds go through moveCamera, which jumps
 * the first time and animates after that.
 */
package com.ralledex.taxabooking.ui.map

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import booking.InstantJobManager
import dk.taltaren.sdk.models.Coordinate
import dk.taltaren.sdk.models.CoordinateBounds
import dk.taltaren.sdk.models.JobStatus
import eventbus.DeveloperInitiatedEvent
import eventbus.FlowBus
import eventbus.FragmentSize
import eventbus.LocationEnabledEvent
import eventbus.MapResetEvent
import eventbus.MultipleRidesState
import eventbus.ReceiptContract
import app.model.RideInfoView
import eventbus.TargetSetEvent
import eventbus.TargetUpdatedEvent
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.sin
import logging.Logger
import app.map.CoordinateBoundsBuilder
import app.map.MapAddressState
import app.map2.AccessLevel
import app.map2.MapCameraUpdate
import app.map2.MapView
import permission.PermissionChecker
import app.ui2.BaseLifecyclePresenter
import app.auth.LocationTracker
import app.location.LocationViewModel
import javax.inject.Inject

class MapPresenter @Inject constructor(
    private val userLocationManager: LocationTracker,
    private val bookingManager: InstantJobManager,
    private val permissionChecker: PermissionChecker,
    private val currentAddressLocationViewModel: LocationViewModel
) : BaseLifecyclePresenter<MapView>() {

    companion object {
        /**
         * ln 2, which logZoom divides by to turn a natural log into a base-2 zoom step.
         */
        private const val LN_2 = 0.6931471805599453
        /**
         * World width in pixels at zoom 0, so at zoom z the world spans 256·2^z pixels.
         */
        private const val TILE_SIZE = 256
        /**
         * Upper cap on the zoom returned by calculateZoomForBounds, including the infinite zoom a
         * single-point bounds yields.
         */
        private const val MAX_ZOOM = 18
        private const val DEFAULT_ZOOM = 14
        private const val CLOSE_ZOOM = 7
    }

    private var pickupMarker: MapMarker? = null
    private var extraMarker: MapMarker? = null
    private var destinationMarker: MapMarker? = null
    /**
     * fitBounds includes its position when it is non-null. This class only reads it.
     */
    var taxiMarker: MapMarker? = null

    /**
     * Makes TargetSetEvent fire only on the first moveToTarget call for this presenter instance.
     * release does not reset it.
     */
    private var targetEventSent = false
    /**
     * Set by a USER initiator and consumed by the next moveToTarget, which resets the address view
     * model once.
     */
    private var userInitiated = false

    /**
     * Holds the last FragmentSize.fragmentHeight rather than a zoom level. It is passed as
     * bottom-sheet padding, and fitBounds uses it, negated, as a fallback map height.
     */
    private var zoomLevel: Int = 0
    private var compact = false

    /**
     * Cleared as soon as the first camera move is scheduled, even though the move itself waits for
     * the resumed state.
     */
    private var firstCameraUpdate: Boolean = true
    /**
     * Combines the location coordinate and the active ride. Every new value rebuilds the markers
     * and refits the camera.
     */
    private val mapState = MediatorLiveData<MapAddressState>()

    /**
     * Zoom that logZoom returns from its catch branch.
     */
    var fallbackZoom: Double = 12.0


    private fun moveToDefaultCamera() {
        // Used when location permission is missing, or when fitBounds has no markers and no user
        // location.
        moveCamera(MapCameraUpdate(target = Coordinate(55.790765, 12.339362), zoom = 8F))
    }

    private fun moveToUserLocation() {
        // With no known location, only a warning is logged and the camera stays where it is.
        userLocationManager.location?.also {
            moveCamera(MapCameraUpdate(target = Coordinate(it.latitude, it.longitude), zoom = 17F))
        } ?: run {
            Logger.warn("User location not available.")
        }
    }

    /**
     * Computes a zoom for each axis from the share of the world the bounds cover, then takes the
     * smaller one so both axes fit. Example: 1024 px covering a quarter of the world gives
     * floor(log2(1024/256/0.25)) = 4.
     */
    private fun calculateZoomForBounds(bounds: CoordinateBounds, mapWidthPx: Int, mapHeightPx: Int): Double {
        val ne = bounds.northeast
        val sw = bounds.southwest
        val latFraction = (toMercatorY(ne.latitude) - toMercatorY(sw.latitude)) / Math.PI
        // A negative span means the bounds cross the antimeridian. For example, sw 170 and ne −170
        // give −340 + 360 = 20°, which is a fraction of 20/360.
        val lngFraction = (ne.longitude - sw.longitude).let { if (it < 0) it + 360 else it } / 360

        val latZoom = logZoom(mapHeightPx, TILE_SIZE, latFraction)
        val lngZoom = logZoom(mapWidthPx, TILE_SIZE, lngFraction)
        // A zero-size bounds gives a fraction of 0 and an infinite logZoom, which this cap turns
        // into 18.
        return minOf(latZoom, lngZoom, MAX_ZOOM.toDouble())
    }

    // Mercator y of the latitude, clamped to [-π, π] and then halved
    private fun toMercatorY(lat: Double): Double {
        val sinLat = sin(lat * Math.PI / 180)
        // Near the poles the log grows without bound, so the clamp keeps the result finite. After
        // halving, the values lie in [−π/2, π/2], so latFraction stays within [0, 1].
        return (ln((1 + sinLat) / (1 - sinLat)) / 2)
            .coerceAtMost(Math.PI)
            .coerceAtLeast(-Math.PI) / 2
    }

    /**
     * A USER initiator posts RideInfoView and arms userInitiated. DEVELOPER posts its own event
     * and disarms it. Any other level leaves the flag unchanged.
     */
    fun trackInitiator(initiator: AccessLevel) {
        when (initiator) {
            AccessLevel.USER -> {
                FlowBus.post(RideInfoView())
                userInitiated = true
            }
            AccessLevel.DEVELOPER -> {
                FlowBus.post(DeveloperInitiatedEvent())
                userInitiated = false
            }
            else -> {}
        }
    }


    /**
     * Stores the target on the location tracker and posts TargetUpdatedEvent on every call.
     */
    fun moveToTarget(target: Coordinate) {
        if (!targetEventSent) {
            targetEventSent = true
            FlowBus.post(TargetSetEvent())
        }

        userLocationManager.coordinate = target
        FlowBus.post(TargetUpdatedEvent())

        // Runs only once per USER initiation because the flag is cleared here.
        if (userInitiated) {
            currentAddressLocationViewModel.resetToCurrentLocation()
            userInitiated = false
        }
    }

    override fun bindView(view: MapView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)
        // Seeded with all-null fields so that the later mapState.value?.copy calls have a value to
        // copy. Without it they would stay null and the observer would never run.
        mapState.value = MapAddressState(null, null, null, null)

        FlowBus.register(scope, LocationEnabledEvent::class.java) {
            view.setMyLocationEnabled(true)
            moveToUserLocation()
        }

        FlowBus.register(scope, FragmentSize::class.java) {
            // A copy with no changes still counts as a new value for LiveData observers, so a new
            // sheet height triggers a refit with the new padding.
            if (zoomLevel != it.fragmentHeight) {
                zoomLevel = it.fragmentHeight
                view.setBottomSheetPadding(zoomLevel, compact)
                mapState.value = mapState.value?.copy()
            }
        }

        FlowBus.register(scope, MultipleRidesState::class.java) {
            // Unlike FragmentSize, this handler updates the padding without re-emitting mapState,
            // so the camera is not refitted.
            if (compact != it.hasMultipleRides) {
                compact = it.hasMultipleRides
                view.setBottomSheetPadding(zoomLevel, it.hasMultipleRides)
            }
        }

        FlowBus.register(scope, ReceiptContract::class.java) {
            view.setMyLocationEnabled(true)
            moveToUserLocation()
        }

        FlowBus.register(scope, MapResetEvent::class.java) {
            view.clearOverlays()
        }

        // Re-emits the current state unchanged so that fitBounds can recentre on the new
        // coordinate.
        mapState.addSource(userLocationManager.coordinateSource) { mapState.value = mapState.value?.copy() }
        // A null ride sets pickup, destination and ride to null, which removes both markers on the
        // next observe.
        mapState.addSource(bookingManager.activeRideLiveData) {
            mapState.value = mapState.value?.copy(
                pickupAddress = it?.pickupAddress,
                destinationAddress = it?.destinationAddress,
                activeRide = it
            )
        }


        // The order matters: fitBounds reads pickupMarker and destinationMarker, which the two
        // update calls set first.
        mapState.observe(lifecycleOwner) { state ->
            state ?: return@observe
            updatePickupMarker(state)
            updateDestinationMarker(state)
            fitBounds(state)
        }

        bookingManager.currentPosition.observe(lifecycleOwner) { position ->
            position ?: return@observe
            runWhenResumed { showCurrentPosition(position) }
        }

        // Picks the initial camera. A granted permission centres on the user, otherwise the
        // default view is shown.
        if (permissionChecker.isLocationGranted()) {
            view.setMyLocationEnabled(true)
            moveToUserLocation()
        } else {
            view.setMyLocationEnabled(false)
            moveToDefaultCamera()
        }
    }

    /**
     * Always removes the previous marker first, so at most one destination marker is ever on the
     * map.
     */
    private fun updateDestinationMarker(mapAddressState: MapAddressState) {
        destinationMarker?.let {
            view?.removeMarker(it)
            destinationMarker = null
        }

        mapAddressState.destinationAddress?.also {
            val coordinate = Coordinate(it.latitude, it.longitude)
            val marker = MapMarker(MapMarker.MarkerType.DESTINATION, coordinate)
            view?.addMarker(marker)
            destinationMarker = marker
        } ?: return
    }

    /**
     * The first update jumps without animation, and later ones animate. Both wait until the view
     * is resumed.
     */
    private fun moveCamera(cameraCoordinateUpdate: MapCameraUpdate) {
        if (firstCameraUpdate) {
            // "this" is the MapView receiver here, not the presenter
            runWhenResumed { this.moveCamera(cameraCoordinateUpdate) }
            firstCameraUpdate = false
        } else runWhenResumed { animateCamera(cameraCoordinateUpdate) }
    }

    private fun fitBounds(mapAddressState: MapAddressState) {

        // With no pickup or destination marker, the camera follows the user instead of framing
        // markers.
        if (pickupMarker == null && destinationMarker == null) {

            // The null check uses location, but the target comes from coordinateSource. If that
            // value is null, the camera does not move.
            userLocationManager.location ?: return moveToDefaultCamera()

            userLocationManager.coordinateSource.value?.also {
                moveCamera(MapCameraUpdate(target = Coordinate(it.latitude, it.longitude), zoom = 17F))
            }
        } else {
            val boundsBuilder = CoordinateBoundsBuilder()
            var markersFound = false

            // While the taxi approaches, it frames the taxi, or the destination if there is no
            // taxi, together with the pickup.
            when (mapAddressState.activeRide?.status) {
                is JobStatus.EnRoute,
                is JobStatus.Accepted, is JobStatus.Arrived -> {
                    taxiMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    } ?: destinationMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    }
                    pickupMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    }
                }
                is JobStatus.Done, is JobStatus.InProgress -> {
                    // Once the ride is under way or finished, it frames the taxi and the
                    // destination only.
                    taxiMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    }
                    destinationMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    }
                }
                else -> {
                    // With no ride or any other status, it includes every marker that exists.
                    taxiMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    }
                    pickupMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    }
                    destinationMarker?.also {
                        boundsBuilder.includeCoordinate(it.position)
                        markersFound = true
                    }
                }
            }
            // Skips the camera move if no marker was added, since the builder would have no
            // coordinates.
            if (markersFound) {
                val bounds = boundsBuilder.toCoordinateBounds()
                val horizontalPadding = (view?.subscriptions?.width()) ?: 0
                // If the view or subscriptions is null, the negated sheet height is used as the
                // map height.
                val verticalPadding = (view?.subscriptions?.height(compact)) ?: -zoomLevel
                val zoom = calculateZoomForBounds(bounds, horizontalPadding, verticalPadding)
                // Scales the zoom down to leave margin. For example, a fitted zoom of 15 becomes
                // 13.5, or 12.0 when compact.
                val zoomPadding = 0.9.takeIf { !compact } ?: 0.8

                try {
                    // Animates directly on the view rather than through moveCamera, so it does not
                    // wait for resume and leaves firstCameraUpdate unchanged.
                    view?.animateCamera(
                        MapCameraUpdate(
                            target = bounds.center,
                            zoom = (zoom * zoomPadding).toFloat()
                        )
                    )
                } catch (e: IllegalStateException) {
                    Logger.error(e)
                }
            }
        }
    }

    /**
     * Also removes extraMarker. A confirmed pickupAddress takes precedence over selectedAddress.
     */
    private fun updatePickupMarker(mapAddressState: MapAddressState) {
        pickupMarker?.let {
            view?.removeMarker(it)
            pickupMarker = null
        }

        extraMarker?.let {
            view?.removeMarker(it)
            extraMarker = null
        }

        val pickup = when{
            mapAddressState.pickupAddress != null -> mapAddressState.pickupAddress
            mapAddressState.selectedAddress != null -> mapAddressState.selectedAddress
            else-> null
        }

        pickup?.also {
            // Passes the chosen address to the view model so that the current address matches the
            // marker.
            currentAddressLocationViewModel.updateLocation(
                addressId = it.addressID,
                latitude = it.latitude,
                longitude = it.longitude
            )
            val coordinate = Coordinate(it.latitude, it.longitude)
            val marker = MapMarker(MapMarker.MarkerType.PICKUP, coordinate)
            view?.addMarker(marker)
            pickupMarker = marker
        } ?: run {
            // Without a pickup, the view model falls back to the current location and no marker is
            // added.
            currentAddressLocationViewModel.resetToCurrentLocation()
            return
        }
    }

    // Largest zoom at which the given fraction of the world fits into mapPx; fallbackZoom on failure
    private fun logZoom(mapPx: Int, worldPx: Int, fraction: Double): Double {
        // Computes floor(log2(mapPx / worldPx / fraction)). For example, 800 / 256 / 0.1 ≈ 31.25
        // gives 4.
        return try {
            floor(ln(mapPx.toDouble() / worldPx / fraction) / LN_2)
        } catch (e: Exception) {
            fallbackZoom
        }


    }

    override fun release() {
        // Removes only the pickup and destination markers. The taxi and extra markers are left
        // untouched.
        super.release()
        pickupMarker?.apply {
            view?.removeMarker(this)
            pickupMarker = null
        }
        destinationMarker?.apply {
            view?.removeMarker(this)
            destinationMarker = null
        }
    }
}
