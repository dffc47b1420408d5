/*
 * Fetches a receipt by order id on the IO dispatcher and maps the API payload into the receipt
 * model. The NetworkResult variant is kept, so callers can branch on the same cases as the raw
 * call.
 */
package interactors.booking

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v2.responses.Receipt
import dk.taltaren.sdk.api.v3.apis.BookingApi
import mapper.ReceiptMapper.map

class GetReceiptInteractor(
    private val bookingApi: BookingApi,
    private val appDispatchers: AppDispatchers,
) {
    /**
     * The Long order id is converted with toInt before it is passed to the API.
     */
    suspend fun getReceipt(orderId: Long): NetworkResult<Receipt> {
        // Only the Success payload is mapped. Every
        // failure variant is rebuilt with its own error or throwable, so the when covers every
        // case.
        return when (val response = safeApiCall(appDispatchers.io) { bookingApi.bookingGetReceipt(orderId.toInt()) }) {
            is NetworkResult.Success -> NetworkResult.Success(response.value.map())
            is NetworkResult.BadRequest -> NetworkResult.BadRequest(response.error)
            is NetworkResult.ForbiddenRequest -> NetworkResult.ForbiddenRequest(response.error)
            // NetworkFailure is a single object, so it is matched by equality, not by an `is`
            // check.
            NetworkResult.NetworkFailure -> NetworkResult.NetworkFailure
            is NetworkResult.ServerError -> NetworkResult.ServerError(response.error)
            is NetworkResult.TextError -> NetworkResult.TextError(response.error)
            is NetworkResult.ThrowableError -> NetworkResult.ThrowableError(response.throwable)
        }
    }
}
