/*
 * Target coordinate and zoom that the map camera moves to or animates to.
 */
package app.map2

import dk.taltaren.sdk.models.Coordinate

data class MapCameraUpdate(
    val target: Coordinate,
    val zoom: Float
) {
    override fun toString(): String = "MapCameraCoordinateUpdate(target=$target, zoom=$zoom)"
}
