package loyalty

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.repository2.UserRepository
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.LoyaltyCardModel
import dk.taltaren.sdk.models.LoyaltyCard
import mapper.LoyaltyCardMapper.map

class GetLoyaltyProgramInteractor(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    private val appDispatchers: AppDispatchers
) {
    /**
     * Returns the raw API model without mapping, unlike getLoyaltyProgram.
     */
    suspend fun checkLoyaltyProgram(): NetworkResult<LoyaltyCardModel> =
        safeApiCall(appDispatchers.io) { userApi.userLoyaltyCard() }

    /**
     * Each error variant is rebuilt rather than passed through, because the payload type changes
     * from the API model to LoyaltyCard. A Success with null data stays a Success holding null.
     */
    suspend fun fakeTripsOnLoyaltyCard(count:Int): NetworkResult<LoyaltyCard> =
        when (val result = safeApiCall(appDispatchers.io) { userApi.userLoyaltyCreateTestCard(count) }) {
            is NetworkResult.BadRequest -> NetworkResult.BadRequest(result.error)
            is NetworkResult.TextError -> NetworkResult.TextError(result.error)
            // NetworkFailure is a single object, so it is matched by equality and returned as is.
            NetworkResult.NetworkFailure -> NetworkResult.NetworkFailure
            is NetworkResult.ThrowableError -> NetworkResult.ThrowableError(result.value)
            is NetworkResult.Success -> NetworkResult.Success(result.value?.let { it.map() })
            is NetworkResult.ForbiddenRequest -> NetworkResult.ForbiddenRequest(result.error)
            is NetworkResult.ServerError -> NetworkResult.ServerError(result.error)
        }

    /**
     * The when is used as an expression, so adding a new NetworkResult variant stops this from
     * compiling until it is mapped here.
     */
    suspend fun getLoyaltyProgram(): NetworkResult<LoyaltyCard> =
        when (val result = safeApiCall(appDispatchers.io) { userApi.userLoyaltyCard() }) {
            is NetworkResult.BadRequest -> NetworkResult.BadRequest(result.error)
            is NetworkResult.TextError -> NetworkResult.TextError(result.error)
            NetworkResult.NetworkFailure -> NetworkResult.NetworkFailure
            is NetworkResult.ThrowableError -> NetworkResult.ThrowableError(result.value)
            is NetworkResult.Success -> NetworkResult.Success(result.value?.let { it.map() })
            is NetworkResult.ForbiddenRequest -> NetworkResult.ForbiddenRequest(result.error)
            is NetworkResult.ServerError -> NetworkResult.ServerError(result.error)
        }
}
