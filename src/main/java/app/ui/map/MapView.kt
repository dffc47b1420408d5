package app.ui.map

import mvp.MvpView
import bubble.MapPadding
import dk.ralledex.app.ui.map.MapMarker

/**
 * Map contract for the presenter. moveCamera moves the camera directly, while animateCamera
 * animates it. The overlay depends on the bottom sheet height and whether multiple rides are
 * shown.
 */
interface MapView : MvpView {

    /**
     * Moves map camera to provided location from coordinates
     */
    fun moveCamera(cameraCoordinateUpdate: MapCameraCoordinateUpdate)

    /**
     * Shows marker info
     */
    fun showMarkerInfo(marker: MapMarker)

    /**
     * Clears map markers
     */
    fun clearMap()

    /**
     * Enables/disables location indicator
     */
    fun setMyLocationEnabled(isEnabled: Boolean)

    /**
     * Takes the provided marker off the map
     */
    fun removeMarker(marker: MapMarker)

    /**
     * Animates camera to provided coordinates
     */
    fun animateCamera(cameraCoordinateUpdate: MapCameraCoordinateUpdate)

    /**
     * Sets map overlay depending on bottom sheet height
     */
    fun setRidesOverlay(bottomSheetHeight: Int, isMultipleRidesOverlayVisible: Boolean)

    /**
     * Gets the map state
     */
    val mapState: MapPadding
}
