/*
 * Hosts a Google map inside a fragment and serves as the map-side view that MapPresenter drives.
 * Lifecycle events are forwarded to the embedded map view. Once the map is ready it is configured,
 * styled and handed to the presenter through bindView. The presenter then calls back into the
 * camera, padding and marker methods, while the camera listeners report zoom, move reason and idle
 * target to it. Google markers are tracked by marker type, and presenter.taxiMarker holds the
 * cab's MapMarker, which showCurrentPosition either places or animates for four seconds.
 */
package com.ralledex.taxabooking.ui.map

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.mapui.toCoordinate
import app.mapui.toLatLng
import app.fragment.HiltBaseFragment as BaseMapFragment
import app.map2.MapCameraUpdate
import app.map2.MapStyles
import app.map2.MapView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import dk.taltaren.sdk.api.v3.models.bookingclip.CurrentPosition
import dk.taltaren.sdk.models.Coordinate
import dk.ralledex.app.databinding.FragmentMapBinding
import anim.CoordinateEvaluator
import bubble.MapPadding
import display.DpUtils
import display.ScreenInsets
import ui.theme.ThemeUtils
import res.MapStyleRes

class MapFragment : BaseMapFragment(), OnMapReadyCallback, MapView,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener {

    /**
     * Must be set before onMapReady runs, because onMapReady calls bindView on it.
     */
    lateinit var presenter: MapPresenter

    /**
     * Assigned only in onMapReady, so any method that uses it must not run before the map is
     * ready.
     */
    private lateinit var googleMap: GoogleMap
    private lateinit var binding: FragmentMapBinding
    private var cabCoordinate: Coordinate? = null
    private var cabRotation: Float = 0f
    /**
     * Starts at 20 dp and is overwritten with the system-bar top inset once insets are applied.
     * subscriptions reads it on every access.
     */
    private var topInset: Int = DpUtils.dp(20)
    /**
     * Keyed by type, so only one Google marker per type is tracked here at a time.
     */
    private val markers = mutableMapOf<MapMarker.MarkerType, com.google.android.gms.maps.model.Marker>()
    /**
     * Lazy, so night mode is checked once, on the first styling, and kept for the fragment's
     * lifetime.
     */
    private val mapStyle by lazy { if (ThemeUtils.isNightMode(this)) MapStyleRes.DARK else MapStyleRes.LIGHT }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The embedded map view needs its lifecycle events forwarded, and onCreate has to reach it
        // before initMap requests the map.
        binding.mapView.onCreate(savedInstanceState)
        setupInsetsListener(view)
        initMap()
    }

    fun initMap() {
        binding.mapView.getMapAsync(this)
        // Initializes the Maps SDK so that factories such as BitmapDescriptorFactory and
        // CameraUpdateFactory can be used.
        MapsInitializer.initialize(requireContext())
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Turns off every built-in control so that the presenter alone steers the map.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.setBuildingsEnabled(false)
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setMaxZoomPreference(18f)

        MapStyles.styleMap(googleMap, requireContext(), mapStyle)

        // The map is stored before bindView so that presenter calls into the MapView methods find
        // googleMap initialized.
        this.googleMap = googleMap
        presenter.bindView(this, this)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Re-sends the current camera target to the presenter as if the camera had just settled,
        // but only once the map exists.
        if (::googleMap.isInitialized) onCameraIdle()
    }

    /**
     * Jumps straight to the target and zoom. animateCamera below takes the same inputs but
     * animates the move.
     */
    override fun moveCamera(cameraCoordinateUpdate: MapCameraUpdate) =
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                cameraCoordinateUpdate.target.toLatLng(),
                cameraCoordinateUpdate.zoom
            )
        )

    override fun animateCamera(cameraCoordinateUpdate: MapCameraUpdate) =
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                cameraCoordinateUpdate.target.toLatLng(),
                cameraCoordinateUpdate.zoom
            )
        )

    override fun setMyLocationEnabled(isEnabled: Boolean) {
        try {
            // Without location permission, setting this throws SecurityException, which is caught
            // and passed to a9.a_2.a.c.
            googleMap.isMyLocationEnabled = isEnabled
            // Keeps the my-location button hidden even while the location layer is shown.
            googleMap.uiSettings.isMyLocationButtonEnabled = false
        } catch (ex: SecurityException) {
            a9.a_2.a.c(ex)
        }
    }

    override fun addMarker(marker: MapMarker) {
        val googleMarker = googleMap.addMarker(
            MarkerOptions()
                .position(marker.position.toLatLng())
                .rotation(marker.rotation)
                .icon(BitmapDescriptorFactory.fromResource(marker.icon))
        )

        // addMarker may return null, and in that case nothing is tracked.
        googleMarker?.let { markers[marker.type] = it }
    }

    override fun showCurrentPosition(position: CurrentPosition?) {
        if (position == null) {
            clearCab()
        } else {
            val coordinate = Coordinate(position.latitude, position.longitude)

            // The first position places the cab marker. Later positions animate it from the
            // presenter's stored marker.
            if (presenter.taxiMarker == null) {
                val taxi = MapMarker(MapMarker.MarkerType.CAB, coordinate, position.heading.toFloat())
                addMarker(taxi)
                presenter.taxiMarker = taxi
                cabCoordinate = coordinate
                cabRotation = position.heading.toFloat()
            } else {
                animateCabTo(coordinate, position.heading)
            }
        }
    }

    fun clearCab() {
        // Removal goes by type, so this takes the CAB entry off the map.
        presenter.taxiMarker?.let { removeMarker(it) }
        presenter.taxiMarker = null
    }

    override fun removeMarker(marker: MapMarker) {
        // Does nothing if no marker of this type is tracked.
        markers[marker.type]?.remove()
        markers.remove(marker.type)
    }

    override fun clearOverlays() {
        // Clearing the map removes every drawn marker, so the tracking map is emptied to match.
        googleMap.clear()
        markers.clear()
    }

    override fun onCameraMove() {
        // Runs on each camera frame, so the presenter always holds the latest zoom.
        presenter.fallbackZoom = googleMap.cameraPosition.zoom
    }

    override fun onCameraMoveStarted(reason: Int) {
        // The Google move-started reason code is converted with MapStyles.toAccessLevel before it
        // reaches the presenter.
        presenter.trackInitiator(MapStyles.toAccessLevel(reason))
    }

    override fun onCameraIdle() {
        val target = googleMap.cameraPosition.target.toCoordinate()
        presenter.moveToTarget(target)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to container here, because the fragment manager adds the returned root
        // itself.
        binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setBottomSheetPadding(bottomSheetHeight: Int, isMultipleRidesOverlayVisible: Boolean) {
        // Left and right padding use sideMargin, the top adds three MapPadding values, and the
        // bottom reserves the sheet height. For example, a 600 px sheet keeps the lower 600 px out
        // of the map's visible centre.
        googleMap.setPadding(
            subscriptions.sideMargin,
            subscriptions.topMargin + subscriptions.sideMargin + subscriptions.bottomMargin,
            subscriptions.sideMargin,
            bottomSheetHeight
        )
    }

    private fun setupInsetsListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            topInset = systemBars.top

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * Does nothing if the presenter holds no cab marker. Otherwise rotation and position are
     * animated together over 4000 ms.
     */
    private fun animateCabTo(end: Coordinate, heading: Int) {
        val startCoordinate = presenter.taxiMarker?.position
        startCoordinate?.let { start ->
            presenter.taxiMarker?.rotation?.let { startRotation ->
                val heading = heading.toFloat()
                val diff = heading - startRotation
                // Turn the shorter way round
                val rotation  = if (diff > 180) {
                    heading - 360
                } else if (diff < -180) {
                    heading + 360
                } else {
                    heading
                }

                val rotationAnimator = ValueAnimator.ofObject(FloatEvaluator(), startRotation, rotation)
                rotationAnimator.duration = 4000
                rotationAnimator.addUpdateListener {
                    // Each frame copies whatever presenter.taxiMarker currently is, so rotation
                    // updates and position updates do not overwrite each other.
                    presenter.taxiMarker?.let { marker ->
                        presenter.taxiMarker = marker.copy(
                            rotation = it.animatedValue as Float
                        )
                        markers[marker.type]?.let { googleMarker ->
                            googleMarker.rotation = it.animatedValue as Float
                        }
                    }
                }

                // CoordinateEvaluator interpolates between the start and end coordinates on each
                // frame.
                val valueAnimator = ValueAnimator.ofObject(CoordinateEvaluator(), start, end)
                valueAnimator.duration = 4000
                valueAnimator.addUpdateListener {
                    presenter.taxiMarker?.let { marker ->
                        val position = it.animatedValue as Coordinate
                        presenter.taxiMarker = marker.copy(
                            position = position
                        )
                        markers[marker.type]?.let { googleMarker ->
                            googleMarker.position = position.toLatLng()
                        }
                    }
                }

                // Both animators have the same duration and start back to back, so turning and
                // moving finish together.
                rotationAnimator.start()
                valueAnimator.start()
            }
        }
    }

    /**
     * A new MapPadding is built on every read, so it always reflects the current topInset.
     * setBottomSheetPadding reads it several times per call.
     */
    override val subscriptions: MapPadding
        get() = MapPadding(
            ScreenInsets.statusBarHeight(requireContext()),
            ScreenInsets.navigationBarHeight(requireContext()),
            topInset,
            DpUtils.dp(60),
            DpUtils.dp(16),
            DpUtils.dp(74),
            DpUtils.dp(40),
        )
}
