/*
 * Collects coordinates into a Google Maps LatLngBounds.Builder and converts the finished box back
 * into the SDK's CoordinateBounds. The converters in CoordinateConverter handle the move between
 * the two coordinate types in each direction.
 */
package app.map

import com.google.android.gms.maps.model.LatLngBounds
import dk.taltaren.sdk.models.Coordinate
import dk.taltaren.sdk.models.CoordinateBounds

class CoordinateBoundsBuilder {
    private val boundsBuilder = LatLngBounds.Builder()

    fun toCoordinateBounds(): CoordinateBounds {
        /**
         *  Cannot build bounds when no coordinates have been added to builder
         * */
        return boundsBuilder.build().run {
            // center is the midpoint of the box that LatLngBounds computes, not a value tracked by
            // this class.
            CoordinateBounds(
                center = center.toCoordinate(),
                northeast = northeast.toCoordinate(),
                southwest = southwest.toCoordinate()
            )
        }
    }

    fun includeCoordinate(coordinate: Coordinate) {
        // Each call widens the box just enough to contain the point, so adding a coordinate
        // already inside it changes nothing.
        boundsBuilder.include(coordinate.toLatLng())
    }
}
