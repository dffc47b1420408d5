/*
 * Copies latitude and longitude between the Maps LatLng and the SDK Coordinate, in both
 * directions.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import dk.taltaren.sdk.models.Coordinate

fun LatLng.toCoordinate(): Coordinate {
    return Coordinate(
        latitude = latitude,
        longitude = longitude
    )
}

fun Coordinate.toLatLng() : LatLng{
    return LatLng(
        latitude,
        longitude
    )
}
