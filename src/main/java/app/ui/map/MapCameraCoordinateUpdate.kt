/*
 * Holds a camera target coordinate and a zoom level, as passed to MapView's moveCamera and
 * animateCamera.
 */
package app.ui.map

import dk.taltaren.sdk.models.Coordinate

data class MapCameraCoordinateUpdate(
    val target: Coordinate,
    val zoom: Float
)
