/*
 * search runs the address request through safeApiCall on the io dispatcher. It maps each returned
 * address with AddressMapper and passes the list to onAddresses; a result that is not a Success is
 * only logged as an error.
 */
package app.repository

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v3.apis.AddressApi
import javax.inject.Inject
import logging.Logger
import mapper.AddressMapper

/**
 * Address search by text. Results come back through onAddresses; a failed search delivers nothing.
 */
class SearchAddressRepository @Inject constructor(
    private val addressApi: AddressApi,
    private val appDispatchers: AppDispatchers
) {

    suspend fun search(searchString: String, isSetDownAddress: Boolean, onAddresses: (List<StreetAddress>) -> Unit) {
        val result = safeApiCall(appDispatchers.io) {
            addressApi.addressSearchAddress(searchString, isSetDownAddress)
        }

        // A Success with no value becomes an empty list, so onAddresses is still called with zero
        // addresses.
        when (result) {
            is NetworkResult.Success -> onAddresses(result.value.orEmpty().map { AddressMapper.map(it) })
            else -> Logger.error(result.toString())
        }
    }
}
