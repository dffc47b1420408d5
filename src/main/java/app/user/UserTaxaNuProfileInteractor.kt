/*
 * Fetches the user's profile from UserApi on the io dispatcher, with safeApiCall turning the
 * response into a NetworkResult.
 */
package app.user

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.TaxaNuProfileModel

class UserTaxaNuProfileInteractor constructor(
        private val userApi: UserApi,
        private val apiDispatchers: AppDispatchers
) {
    suspend fun getTaxaNuProfile(): NetworkResult<TaxaNuProfileModel> {
        return safeApiCall(apiDispatchers.io) {
                userApi.userGettaxaNuProfile()
        }
    }
}
