/*
 * Packs lat, lng, precision and a setdown flag into private properties that outside code cannot
 * read directly.
 */
package dk.taltaren.sdk.api.v2.requests

data class GetNearbyAddressRequest(
    private val isSetdownAddress: Boolean,
    private val lat: Double,
    private val lng: Double,
    private val precision: Int
)
