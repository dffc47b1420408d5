/*
 * Requests a new card registration, runs the call synchronously and returns the response body,
 * which may be null.
 */
package app.payment2

import dk.taltaren.sdk.api.v3.apis.PaymentApi
import dk.taltaren.sdk.api.v3.models.PaymentRegisterModel

class PaymentRegistrar(private val paymentApi: PaymentApi) {
    fun registerPaymentCard() : PaymentRegisterModel? = paymentApi.paymentRegisterPaymentCard().execute().body()
}
