/*
 * Loads the user's loyalty card through the user API, running each request on the IO dispatcher
 * via safeApiCall, which wraps the outcome in a NetworkResult. One method returns the API model
 * untouched. The other two map a successful payload to LoyaltyCard with the imported mapper and
 * rebuild each failure variant with its error or throwable unchanged.
 */
package loyalty

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.repository2.UserRepository
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.LoyaltyCardModel
import dk.taltaren.sdk.models.LoyaltyCard
import mapper.LoyaltyCardMapper.map

/**
 * Holds no mutable state, and each method makes one independent request, so they can be called in
 * any order.
 */
class GetLoyaltyProgramInteractor(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    private val appDispatchers: AppDispatchers
) {
    /**
     * Sends the same request as getLoyaltyProgram but skips mapping, so callers receive the raw
     * LoyaltyCardModel.
     */
    suspend fun checkLoyaltyProgram(): NetworkResult<LoyaltyCardModel> =
        safeApiCall(appDispatchers.io) { userApi.userLoyaltyCard() }

    /**
     * Each error variant is rebuilt rather than passed through, because the payload type changes
     * from the API model to LoyaltyCard.
     */
    suspend fun fakeTripsOnLoyaltyCard(count:Int): NetworkResult<LoyaltyCard> =
        when (val result = safeApiCall(appDispatchers.io) { userApi.userLoyaltyCreateTestCard(count) }) {
            is NetworkResult.TextError -> NetworkResult.TextError(result.error)
            is NetworkResult.BadRequest -> NetworkResult.BadRequest(result.error)
            // NetworkFailure is a single object, so it is matched by equality and returned as is.
            NetworkResult.NetworkFailure -> NetworkResult.NetworkFailure
            is NetworkResult.ThrowableError -> NetworkResult.ThrowableError(result.throwable)
            is NetworkResult.Success -> NetworkResult.Success(result.value.map())
            is NetworkResult.ForbiddenRequest -> NetworkResult.ForbiddenRequest(result.error)
            is NetworkResult.ServerError -> NetworkResult.ServerError(result.error)
        }

    /**
     * The when has no else branch, so it compiles only while it covers every NetworkResult
     * variant; a new variant needs a branch here and in fakeTripsOnLoyaltyCard.
     */
    suspend fun getLoyaltyProgram(): NetworkResult<LoyaltyCard> =
        when (val result = safeApiCall(appDispatchers.io) { userApi.userLoyaltyCard() }) {
            is NetworkResult.TextError -> NetworkResult.TextError(result.error)
            is NetworkResult.BadRequest -> NetworkResult.BadRequest(result.error)
            NetworkResult.NetworkFailure -> NetworkResult.NetworkFailure
            is NetworkResult.ThrowableError -> NetworkResult.ThrowableError(result.throwable)
            is NetworkResult.Success -> NetworkResult.Success(result.value.map())
            is NetworkResult.ForbiddenRequest -> NetworkResult.ForbiddenRequest(result.error)
            is NetworkResult.ServerError -> NetworkResult.ServerError(result.error)
        }
}
