/*
 * Computes the great-circle distance in meters between two coordinates given in degrees, using the
 * haversine formula on a sphere of radius 6371 km.
 */
@file:JvmName("CoordinateKt")

package dk.taltaren.sdk.models

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun Coordinate.distanceTo(target: Coordinate): Double {
    val dLat = Math.toRadians(target.latitude - this.latitude)
    val dLon = Math.toRadians(target.longitude - this.longitude)

    val a =
        sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(this.latitude)) * cos(Math.toRadians(target.latitude)) *
                sin(dLon / 2) * sin(dLon / 2)

    // For example, points one degree of latitude apart give c ≈ 0.01745, so about 111,195 meters.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    val d = 6371 * c // Distance in km

    val distanceMeters = d * 1000

    return sqrt(distanceMeters.pow(2) + (0.0).pow(2))
}
