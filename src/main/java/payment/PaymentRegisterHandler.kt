/*
 * Registers a card payment through the payment API, stores the returned transaction id in a shared
 * holder, and hands it to the SDK with the redirect value; an exception or unsuccessful response
 * yields null.
 */
package payment

import dk.taltaren.sdk.api.v3.apis.PaymentApi
import dk.taltaren.sdk.api.v3.models.PaymentRegisterModel
import eu.quamera.pia.RegisterPaymentHandler
import eu.quamera.pia.data.model.TransactionInfo
import app.payment2.StringHolder
import retrofit2.Response

class PaymentRegisterHandler(
    private val paymentApi: PaymentApi,
    private val transactionIdInteractor: StringHolder
) : RegisterPaymentHandler {

    override fun doRegisterPaymentRequest(saveCard: Boolean): TransactionInfo? {
        try {
            val response: Response<PaymentRegisterModel> =
                paymentApi.paymentRegisterPaymentCard().execute()
            if (response.isSuccessful) {
                transactionIdInteractor.value = response.body()?.transactionId
                return TransactionInfo(response.body()?.transactionId, response.body()?.redirectOk)
            }
        } catch (e: Exception) {
        }
        return null;
    }

}
