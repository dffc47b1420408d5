/*
 * Immutable search state holding optional home and work addresses, separate pickup and destination
 * airport lists, search results and the selection, all defaulting to null or empty.
 */
package app.ui.search

import dk.taltaren.sdk.api.realmmodels.StreetAddress

data class SearchUiModel(
    val homeAddress: StreetAddress? = null,
    val workAddress: StreetAddress? = null,
    val pickupAirportAddresses: List<StreetAddress> = emptyList(),
    val destinationAirportAddresses: List<StreetAddress> = emptyList(),
    val foundAddresses: List<StreetAddress> = emptyList(),
    val selectedAddress: StreetAddress? = null
) {
    /**
     * True returns the pickup airports, false the destination ones.
     */
    fun getAirportAddresses(isPickup: Boolean): List<StreetAddress> =
        if (isPickup) {
            pickupAirportAddresses
        } else {
            destinationAirportAddresses
        }
}
