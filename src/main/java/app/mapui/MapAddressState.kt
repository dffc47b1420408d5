/*
 * Snapshot of the map's selected, pickup and destination addresses and its active ride. Any of
 * these may be null.
 */
package app.mapui

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Ride

data class MapAddressState(
    val selectedAddress: StreetAddress?,
    val pickupAddress: StreetAddress?,
    val destinationAddress: StreetAddress?,
    val activeRide: Ride?
)
