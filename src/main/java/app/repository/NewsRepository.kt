/*
 * loadNewsTickers runs the ticker request through safeApiCall on the io dispatcher. It reports
 * back through Callback instead of returning a value, calling one of its two methods per load.
 */
package app.repository

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.AddressApi
import java.time.LocalDateTime
import javax.inject.Inject

/**
 * News ticker lines for a location and pickup time; no time means now.
 */
class NewsRepository @Inject constructor(
    private val addressApi: AddressApi,
    private val appDispatchers: AppDispatchers
) {

    interface Callback {
        fun onFailure()
        fun onTickersLoaded(newsTickers: MutableList<String>?)
    }

    suspend fun loadNewsTickers(lat: Double, lng: Double, pickupTime: LocalDateTime?, callback: Callback) {
        val result = safeApiCall(appDispatchers.io) {
            addressApi.addressGetNewsTickers(lat, lng, pickupTime ?: LocalDateTime.now())
        }

        // A Success whose value is null reaches onTickersLoaded as null rather than going to
        // onFailure.
        when (result) {
            is NetworkResult.Success -> callback.onTickersLoaded(result.value?.toMutableList())
            else -> callback.onFailure()
        }
    }
}
