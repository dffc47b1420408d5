/*
 * Converts between Google Maps LatLng and the SDK Coordinate, copying latitude and longitude
 * unchanged.
 */
package app.mapui

import dk.taltaren.sdk.models.Coordinate

fun com.google.android.gms.maps.model.LatLng.toCoordinate(): dk.taltaren.sdk.models.Coordinate = Coordinate(latitude, longitude)
fun dk.taltaren.sdk.models.Coordinate.toLatLng(): com.google.android.gms.maps.model.LatLng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
