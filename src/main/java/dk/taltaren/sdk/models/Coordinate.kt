package dk.taltaren.sdk.models

/**
 * A point on the map in degrees (WGS84).
 */
data class Coordinate(
    val latitude: Double,
    val longitude: Double
)
