/*
 * Shows a Google Map in the layout's map view and drives it for the presenters injected here,
 * which call back through the map, cab-status and camera interfaces. The map arrives
 * asynchronously: onViewCreated forwards onCreate and requests it, and onMapReady configures it,
 * registers camera listeners, stores it, binds both presenters and starts observing ETA state.
 * Every view method that touches googleMap therefore needs onMapReady to have run first. Google
 * markers are tracked by marker type in markersByKey, while the cab's model copy lives in
 * presenter.vehicleMarker; cab animations update both together. The ETA bubble is kept apart in
 * cabMarker.
 */
package dk.ralledex.app.ui.map

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import anim.CoordinateEvaluator
import bubble.BubbleRenderer
import bubble.MapPadding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import dk.ralledex.app.databinding.MapBinding
import dk.taltaren.sdk.api.v1.responsemodels.JobPosition
import dk.taltaren.sdk.models.Coordinate
import dk.ralledex.app.R
import app.mapui.toCoordinate
import app.mapui.toLatLng
import javax.inject.Inject
import logging.Logger
import app.ui.map.CabStatusPresenter
import app.ui.map.CabStatusView
import app.fragment.HiltBaseFragment as MapBaseFragment
import app.ui.map.MapCameraCoordinateUpdate
import app.ui.map.MapView
import app.ui.map.setMapStyleFromRaw
import app.ui.map.toUserType
import ui.theme.ThemeUtils
import util.DimensUtils
import util.ScreenUtils
import app.ui.viewmodels.ETAViewModel
import app.ui.viewmodels.ETAViewModel.ViewState

@AndroidEntryPoint
class MapFragment :
    MapBaseFragment(),
    OnMapReadyCallback,
    MapView,
    CabStatusView,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener {
    @Inject lateinit var presenter: MapPresenter
    @Inject lateinit var cabStatusPresenter: CabStatusPresenter
    @Inject lateinit var etaViewModel: ETAViewModel

    private lateinit var binding: MapBinding
    private lateinit var googleMap: GoogleMap
    /**
     * Picks the dark or light raw style once, on first use in onMapReady; a later night-mode
     * change does not reselect it for this instance.
     */
    private val themeResId: Int by lazy {
        if (ThemeUtils.isNightMode(this)) R.raw.map_style_dark
        else R.raw.map_style_light
    }

    /**
     * Holds a 20dp fallback until the window-insets listener reports the real system-bar top
     * inset.
     */
    private var topInset = DimensUtils.dp(20)
    private var lastCabCoordinate: Coordinate? = null
    private var lastCabHeading: Float = 0f
    /**
     * Holds the ETA bubble marker, which is kept outside markersByKey, so removeMarker and
     * clearJobPosition do not touch it.
     */
    private var cabMarker: Marker? = null
    /**
     * Keyed by marker type, so each type maps to one tracked Google marker at a time.
     */
    private val markersByKey = mutableMapOf<MapMarker.MarkerType, Marker>()


    /**
     * Built anew on every read and calls requireContext, so it is valid only while the fragment is
     * attached; it picks up the current topInset each time.
     */
    override val mapState get() = MapPadding(
        sideInset = ScreenUtils.sideInset(requireContext()),
        headerInset = ScreenUtils.headerInset(requireContext()),
        headerTopInset = topInset,
        buddyInset = DimensUtils.dp(60),
        footerInset = DimensUtils.dp(16),
        vehicleBubbleBottomInset = DimensUtils.dp(74),
        bubbleSideInset = DimensUtils.dp(40),
    )

    private fun applyEtaState(state: ViewState?) {
        state ?: return

        showEtaMarker(state)
    }
    /**
     * Jumps straight to the target and zoom with no animation; animateCamera is the animated
     * variant.
     */
    override fun moveCamera(cameraCoordinateUpdate: MapCameraCoordinateUpdate) {
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                cameraCoordinateUpdate.target.toLatLng(),
                cameraCoordinateUpdate.zoom
            )
        )
    }


    /**
     * Draws the marker's icon resource into a bitmap and records the Google marker under its type;
     * if addMarker returns null, nothing is recorded.
     */
    override fun showMarkerInfo(marker: MapMarker) {
        val m = googleMap.addMarker(
            MarkerOptions()
                .position(marker.position.toLatLng())
                .rotation(marker.rotation)
                .icon(bitmapDescriptorFromDrawable(marker.icon()))
        ) ?: return
        markersByKey[marker.type] = m
    }

    /**
     * The tracked handles are dropped as well, so later removal or animation does not reach
     * markers that clear() already removed from the map.
     */
    override fun clearMap() {
        googleMap.clear()
        markersByKey.clear()
    }

    /**
     * Enabling the location layer throws SecurityException without location permission; the error
     * is logged instead of crashing. The built-in location button stays hidden either way.
     */
    override fun setMyLocationEnabled(isEnabled: Boolean) {
        try {
            googleMap.isMyLocationEnabled = isEnabled
            googleMap.uiSettings?.isMyLocationButtonEnabled = false
        } catch (e: SecurityException) {
            Logger.logException(e)
        }
    }

    override fun removeMarker(marker: MapMarker) {
        markersByKey[marker.type]?.remove()
        markersByKey.remove(marker.type)
    }

    /**
     * With ETA enabled, the bubble goes at etaLocation, or at the current camera target when that
     * is null. Any old bubble is removed first. A new one is added only when etaString is
     * non-empty, so an empty string just clears the bubble.
     */
    private fun showEtaMarker(state: ViewState) {
        if (state.etaEnabled) {
            val options = MarkerOptions()
            val coordinate = state.etaLocation?.let { it.toLatLng() } ?: googleMap.cameraPosition.target
            options.position(coordinate)
            options.rotation(180f) // downwards
            cabMarker?.remove()
            if (state.etaString.isNotEmpty()) {
                val bubbleIcon = BubbleRenderer.createBubbleBitmap(
                    requireContext(),
                    requireContext().getString(R.string.vehicle_bubble_eta_prefix),
                    state.etaString,
                    requireContext().getString(R.string.vehicle_bubble_eta_suffix)
                )
                options.icon(BitmapDescriptorFactory.fromBitmap(bubbleIcon))
                cabMarker = googleMap.addMarker(options)
            }
        } else {
            cabMarker?.remove()
        }
    }

    /**
     * Renders the drawable at its intrinsic size onto an ARGB_8888 bitmap; Bitmap.createBitmap
     * throws for a zero width or height.
     */
    private fun bitmapDescriptorFromDrawable(vectorDrawableResourceId: Int): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(requireContext(), vectorDrawableResourceId)!!

        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * A null position removes the cab. The first position after that places the cab marker at once
     * with its heading. Later positions animate from the cab's current model position and
     * rotation.
     */
    override fun showJobPosition(position: JobPosition?) {

        if (position == null) {
            clearJobPosition()
            return
        }
        val coordinate = Coordinate(position.lat, position.lng)
        if (presenter.vehicleMarker == null) {
            val cab = MapMarker(MapMarker.MarkerType.CAB, coordinate, position.heading.toFloat())
            showMarkerInfo(cab)
            presenter.vehicleMarker = cab
            lastCabCoordinate = coordinate
            lastCabHeading = position.heading.toFloat()
        } else {
            animateCabTo(coordinate, position.heading)
        }
    }

    /**
     * Rotation and position animate in parallel over 4000 ms each. The end heading is shifted by
     * 360° so the turn takes the short way: from 350 to heading 10 the difference is -340, so the
     * end becomes 370 (+20°); from 10 to heading 350 the difference is 340, so the end becomes
     * -10. The function returns without animating if there is no cab model.
     */
    private fun animateCabTo(end: Coordinate, heading: Int) {
        val start = presenter.vehicleMarker?.position ?: return
        val startRotation = presenter.vehicleMarker?.rotation ?: return

        // Keep rotation continuous - calculate the shortest rotation path
        var adjustedEndRotation = heading.toFloat()
        val rotationDiff = adjustedEndRotation - startRotation

        // If rotation difference is > 180°, go the other way
        if (rotationDiff > 180f) {
            adjustedEndRotation -= 360f
        } else if (rotationDiff < -180f) {
            adjustedEndRotation += 360f
        }

        val rotationAnimator = ValueAnimator.ofObject(
            FloatEvaluator(),
            startRotation,
            adjustedEndRotation
        )
        rotationAnimator.duration = 4000
        rotationAnimator.addUpdateListener { animation -> updateCabRotation(this, animation) }

        val positionAnimator = ValueAnimator.ofObject(
            CoordinateEvaluator(),
            start,
            end
        )
        positionAnimator.duration = 4000
        positionAnimator.addUpdateListener { animation -> updateCabPosition(this, animation) }

        rotationAnimator.start()
        positionAnimator.start()
    }

    /**
     * On each frame, the presenter's cab model is replaced with a rotated copy and the same angle
     * is set on the tracked Google marker.
     */
    private fun updateCabRotation(fragment: MapFragment, animation: ValueAnimator) {
        fragment.presenter.vehicleMarker?.let { cab ->
            val updatedCab = cab.copy(rotation = animation.animatedValue as Float)
            fragment.presenter.vehicleMarker = updatedCab
            fragment.markersByKey[cab.type]?.rotation = animation.animatedValue as Float
        }
    }

    /**
     * On each frame, the presenter's cab model is replaced with a moved copy and the tracked
     * Google marker is repositioned to match.
     */
    private fun updateCabPosition(fragment: MapFragment, animation: ValueAnimator) {
        fragment.presenter.vehicleMarker?.let { cab ->
            val updatedCab = cab.copy(position = animation.animatedValue as Coordinate)
            fragment.presenter.vehicleMarker = updatedCab
            fragment.markersByKey[cab.type]?.position = updatedCab.position.toLatLng()
        }
    }

    override fun animateCamera(cameraCoordinateUpdate: MapCameraCoordinateUpdate) {
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                cameraCoordinateUpdate.target.toLatLng(),
                cameraCoordinateUpdate.zoom
            )
        )
    }

    /**
     * Dropping the model means the next showJobPosition creates the cab again at once instead of
     * animating.
     */
    override fun clearJobPosition() {
        presenter.vehicleMarker?.let { removeMarker(it) }
        presenter.vehicleMarker = null
    }

    /**
     * When the camera settles, its target is reported to the presenter as the user location;
     * targets for which toCoordinate gives null are skipped.
     */
    override fun onCameraIdle() {
        googleMap.cameraPosition?.target?.let { target ->
            target.toCoordinate()?.let { coord -> presenter.setUserLocation(coord) }
        }
    }

    /**
     * Runs on every camera move frame, so the presenter's zoom follows gestures and animations
     * continuously.
     */
    override fun onCameraMove() {
        presenter.zoom = googleMap.cameraPosition.zoom.toDouble()
    }

    override fun onCameraMoveStarted(reason: Int) {
        presenter.onCameraMoveStarted(reason.toUserType())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * The map is stored before the presenters are bound, because every view method here
     * dereferences googleMap. The ETA state is observed with this fragment as the lifecycle owner.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings?.isMyLocationButtonEnabled = false
        googleMap.uiSettings?.isCompassEnabled = false
        googleMap.uiSettings?.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings?.isMapToolbarEnabled = false
        googleMap.uiSettings?.isZoomControlsEnabled = false
        googleMap.isBuildingsEnabled = false

        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setMaxZoomPreference(18f)

        googleMap.setMapStyleFromRaw(requireContext(), themeResId)
        this.googleMap = googleMap

        presenter.bindView(this, this)
        cabStatusPresenter.bindView(this, this)

        etaViewModel.state.observe(this) { state ->
            applyEtaState(state)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    /**
     * Stops the ETA refresh timer while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        etaViewModel.cancelRefreshTimer()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // The guard avoids touching googleMap before onMapReady; after that, each resume reports
        // the current camera target again.
        if (::googleMap.isInitialized) {
            onCameraIdle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view needs its onCreate before getMapAsync is requested in loadMapAsync.
        binding.mapView.onCreate(savedInstanceState)
        applyWindowInsets(view)

        loadMapAsync()
    }

    fun loadMapAsync() {
        binding.mapView.getMapAsync(this)
        MapsInitializer.initialize(requireContext())
    }

    // Remembers the top system-bar inset for the map padding
    private fun applyWindowInsets(view: View) {
        // Records the system-bar top inset for later mapState reads and returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            insets
        }
    }

    /**
     * The top padding adds side, header and footer insets; for example, 32 + 150 + 48 px gives
     * 230. The bottom padding equals the sheet height, so the map's visible center sits above the
     * sheet.
     */
    override fun setRidesOverlay(bottomSheetHeight: Int, isMultipleRidesOverlayVisible: Boolean) {
        googleMap.setPadding(
            mapState.sideInset,
            mapState.sideInset + mapState.headerInset + mapState.footerInset,
            mapState.sideInset,
            bottomSheetHeight
        )
    }

}
