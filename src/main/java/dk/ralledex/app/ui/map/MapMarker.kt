/*
 * Immutable map pin made of a marker type, a coordinate and a rotation that defaults to zero.
 */
package dk.ralledex.app.ui.map

import dk.taltaren.sdk.models.Coordinate

data class MapMarker(
    val type: MarkerType,
    val position: Coordinate,
    val rotation: Float = 0f
) {
    enum class MarkerType {
        PICKUP,
        DESTINATION,
        ETA,
        CAB
    }
}
