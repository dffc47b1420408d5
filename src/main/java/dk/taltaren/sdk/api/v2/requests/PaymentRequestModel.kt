/*
 * Every field has a default, so a no-argument instance gets paymentType 1, cardIndex 0 and empty
 * strings.
 */
package dk.taltaren.sdk.api.v2.requests

import androidx.annotation.Keep

@Keep
data class PaymentRequestModel(
        val paymentType: Int = 1,
        val userToken: String = "",
        val cardIndex: Int = 0,
        val transactionId: String = "",
        val orderId: String = ""
)
