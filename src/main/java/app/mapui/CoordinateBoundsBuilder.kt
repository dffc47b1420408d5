/*
 * Collects SDK coordinates into a Google Maps bounds builder. It then converts the resulting
 * bounds, with their center and corners, back into the SDK's CoordinateBounds.
 */
package app.mapui

class CoordinateBoundsBuilder {
    private val builder = com.google.android.gms.maps.model.LatLngBounds.Builder()

    fun build(): dk.taltaren.sdk.models.CoordinateBounds = builder.build().let { bounds ->
        dk.taltaren.sdk.models.CoordinateBounds(
            bounds.center.toCoordinate(),
            northeast = bounds.northeast.toCoordinate(),
            southwest = bounds.southwest.toCoordinate()
        )
    }

    fun include(coordinate: dk.taltaren.sdk.models.Coordinate) {
        builder.include(coordinate.toLatLng())
    }
}
