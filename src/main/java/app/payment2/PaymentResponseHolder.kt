/*
 * Mutable holder for one payment creation response, null until assigned.
 */
package app.payment2

import dk.taltaren.sdk.api.v3.models.CreatePaymentResponse

class PaymentResponseHolder {
    var response: CreatePaymentResponse? = null
}
