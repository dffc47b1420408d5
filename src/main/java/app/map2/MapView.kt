/*
 * Contract a map screen implements so that a presenter can drive it. It manages markers and
 * overlays, shows the current position, and moves the camera from a MapCameraUpdate, with or
 * without animation. It also pads the map around a bottom sheet.
 */
package app.map2

import mvp.MvpView
import bubble.MapPadding
import com.ralledex.taxabooking.ui.map.MapMarker
import dk.taltaren.sdk.api.v3.models.bookingclip.CurrentPosition

interface MapView : MvpView {
    fun addMarker(marker: MapMarker)

    fun showCurrentPosition(position: CurrentPosition)

    fun clearOverlays()

    fun setMyLocationEnabled(isEnabled: Boolean)

    fun removeMarker(marker: MapMarker)

    fun animateCamera(cameraCoordinateUpdate: MapCameraUpdate)

    fun moveCamera(cameraCoordinateUpdate: MapCameraUpdate)

    fun setBottomSheetPadding(bottomSheetHeight: Int, isMultipleRidesOverlayVisible: Boolean)

    val subscriptions: MapPadding
}
