/*
 * Deletes a stored payment card through the payment API, then invalidates the card cache; failures
 * are logged instead of thrown.
 */
package app.payment2

import logging.Logger
import kotlin.coroutines.cancellation.CancellationException
import app.repository2.CardRepo
import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.api.v3.apis.PaymentApi

class DeleteCardInteractor(private val paymentApi: PaymentApi, private val cardRepository: CardRepo) {

    suspend fun deleteCard(card: Card){
        try {
            paymentApi.paymentDeletePaymentCard(card.cardIndex)

            cardRepository.invalidate()
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine still stops; other errors are only logged,
            // and the cache is left as it was.
            if (ex is CancellationException) throw ex
            Logger.instance.error(ex)
        }
    }
}
