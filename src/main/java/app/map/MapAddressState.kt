/*
 * Groups three optional street addresses and an optional active ride into one value with
 * data-class equality and copy.
 */
package app.map

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Ride

data class MapAddressState(
    val selectedAddress: StreetAddress?,
    val pickupAddress: StreetAddress?,
    val destinationAddress: StreetAddress?,
    val activeRide: Ride?
)
