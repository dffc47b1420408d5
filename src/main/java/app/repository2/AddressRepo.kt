/*
 * Fetches street addresses near the tracker's current coordinate, maps them with AddressMapper and
 * hands them to a callback, keeping the last mapped list as a cache. The cached list is reused
 * only when lastLocation equals the current coordinate and the cache is non-null. On any
 * non-success result, the cache is replayed instead.
 */
package app.repository2

import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v3.apis.AddressApi
import dk.taltaren.sdk.models.Coordinate
import app.auth.LocationTracker
import logging.Logger
import mapper.AddressMapper
import api.adapters.NetworkResult
import api.adapters.safeApiCall
import javax.inject.Inject

class AddressRepo @Inject constructor(
    private val addressApi: AddressApi,
    private val userLocationManager: LocationTracker,
    private val appDispatchers: AppDispatchers
) {

    interface AddressCallback {
        fun onAddresses(addresses: List<StreetAddress>?)
    }

    private fun setCachedAddresses(cachedAddresses: List<StreetAddress>?) {
        this.cachedAddresses = cachedAddresses
    }

    private var lastLocation: Coordinate? = null
    private var cachedAddresses: List<StreetAddress>? = arrayListOf()

    suspend fun getAddresses(addressCallback: AddressCallback) {

        // Reuse the cached addresses while the user's location is unchanged
        val location = lastLocation
        val addresses = cachedAddresses
        if (location != null && location == userLocationManager.coordinate && addresses != null) {
            addressCallback.onAddresses(addresses)
            return
        }
        // safeApiCall runs the request on the io dispatcher and wraps the outcome in a
        // NetworkResult. A missing coordinate sends 0.0 for that axis.
        val result = safeApiCall(appDispatchers.io) {
            addressApi.addressGetNearbyAddress(
                userLocationManager.coordinate?.latitude ?: 0.0,
                userLocationManager.coordinate?.longitude ?: 0.0,
                false,
                100
            )
        }

        when (result) {
            is NetworkResult.Success -> {
                val mapped = result.value?.map { AddressMapper.map(it) }
                // The callback gets the fresh list before the cache is replaced. A null body is
                // passed on and cached as null, which makes the reuse check above fail.
                addressCallback.onAddresses(mapped)
                setCachedAddresses(mapped)
            }
            else -> {
                Logger.error(result.toString())
                // If the cache is null, the callback is not called at all on failure.
                cachedAddresses?.let { addressCallback.onAddresses(it) }
            }
        }

    }

}
