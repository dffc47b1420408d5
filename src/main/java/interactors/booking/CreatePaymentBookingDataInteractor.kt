/*
 * Turns the payment method currently picked in `paymentManager.paymentType` into a
 * PaymentTypeModel for a booking request. No pick yields NEW_MOBILEPAY, using a transaction id and
 * an order id read from the injected holders. A picked card yields CREDITCARD with the card index
 * and an order id fetched from the payment API. A picked account yields ACCOUNT, and any other
 * state falls back to CASH.
 */
package interactors.booking

import app.auth.PaymentManager
import app.auth.PickState
import app.payment2.PaymentResponseHolder
import app.payment2.StringHolder
import dk.taltaren.sdk.api.v3.apis.PaymentApi
import dk.taltaren.sdk.api.v3.models.PaymentTypeModel
import model.PaymentType
import javax.inject.Inject

class CreatePaymentBookingDataInteractor @Inject constructor(
    private val paymentManager: PaymentManager,
    private val paymentApi: PaymentApi,
    private val transactionIdInteractor: StringHolder,
    private val orderIdInteractor: PaymentResponseHolder
)
{
    suspend fun createPaymentRequest(): PaymentTypeModel {
        return when (val pickState = paymentManager.paymentType.value) {
            is PickState.EmptyState -> {

                // A missing transaction id becomes an empty string rather than failing the
                // request.
                val transactionId = transactionIdInteractor.value ?: ""

                // The order id is empty if either the stored response or its orderId is null.
                val orderId = orderIdInteractor.response?.orderId ?: ""

                PaymentTypeModel(
                    paymentType = PaymentType.NEW_MOBILEPAY,
                    orderId = orderId,
                    transactionId = transactionId
                )
            }

            is PickState.PickedCard -> {
                // This is the only branch that calls the API; if `body()` returns null, the order
                // id is sent as an empty string.
                PaymentTypeModel(
                    paymentType = PaymentType.CREDITCARD,
                    cardIndex = pickState.card.cardIndex,
                    orderId = (
                            paymentApi.paymentGetNextPaymentOrderId(
                                PaymentType.CREDITCARD.value
                            )
                            ).body()?:""
                )
            }
            is PickState.PickedAccount -> {
                PaymentTypeModel(
                    paymentType = PaymentType.ACCOUNT
                )
            }
            else -> {
                // This covers every PickState not matched above.
                PaymentTypeModel(
                    paymentType = PaymentType.CASH
                )
            }

        }
    }
}
