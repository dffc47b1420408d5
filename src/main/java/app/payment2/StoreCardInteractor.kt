/*
 * Stores a card token with the payment API on the IO dispatcher, and invalidates the card cache
 * only when the call succeeds.
 */
package app.payment2

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.repository2.CardRepo
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.PaymentApi
import dk.taltaren.sdk.api.v3.models.PaymentStoreModel

/***
 * stores a card (with an id), so we can use it for payments
 */
class StoreCardInteractor(
    private val paymentApi: PaymentApi,
    private val cardRepository: CardRepo,
    private val appDispatchers: AppDispatchers
) {
    suspend fun storeCard(cardToken: String) : NetworkResult<PaymentStoreModel>  {
        // The token is sent as the transaction id with a fixed card name, and the outcome comes
        // back as a NetworkResult.
        val response = safeApiCall(appDispatchers.io) {
            paymentApi.paymentStoreCard(transactionId = cardToken, cardName = "Card")
        }

        if (response is NetworkResult.Success) {
            val data = response.value

            // The cached cards are cleared only after a successful store; on failure the cache is
            // left as it was.
            cardRepository.invalidate()
        }

        return response
    }
}
