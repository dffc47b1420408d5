/*
 * Groups a center with the northeast and southwest corners of a box.
 */
package dk.taltaren.sdk.models

data class CoordinateBounds(
    val center: Coordinate,
    val northeast: Coordinate,
    val southwest: Coordinate
)
