/*
 * Asks the payment API for the next payment order of the new MobilePay type. It keeps the created
 * payment in a shared response holder, so later code can read it from there. The call runs on the
 * IO dispatcher through safeApiCall, and its result is returned unchanged.
 */
package interactors.booking

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dispatchers.AppDispatchers
import app.payment2.PaymentResponseHolder
import dk.taltaren.sdk.api.v3.apis.PaymentApi
import dk.taltaren.sdk.api.v3.models.CreatePaymentRequest
import dk.taltaren.sdk.api.v3.models.CreatePaymentResponse
import model.PaymentType
import javax.inject.Inject

class GetNextOrderIdInteractor @Inject constructor(
    private val paymentApi: PaymentApi,
    private val orderIdInteractor: PaymentResponseHolder,
    private val appDispatchers: AppDispatchers,
) {
    suspend fun getNextOrderId(token: String, callbackURL: String): NetworkResult<CreatePaymentResponse> {
        // The holder is only overwritten on Success with a non-null value, and every other result
        // leaves its earlier response in place.
        return safeApiCall(appDispatchers.io) { paymentApi.paymentPostNextPayment(CreatePaymentRequest(PaymentType.NEW_MOBILEPAY.value, token, callbackURL)) }.also { result ->
            when (result) {
                is NetworkResult.Success -> result.value?.let { response -> orderIdInteractor.response = response }
                else -> {}
            }
        }
    }
}
