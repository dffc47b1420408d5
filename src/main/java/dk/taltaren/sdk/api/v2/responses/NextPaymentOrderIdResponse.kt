/*
 * Pairs an integer status code with a nullable order id string.
 */
package dk.taltaren.sdk.api.v2.responses

data class NextPaymentOrderIdResponse(
    val responseStatusCode: Int,
    val orderId: String?
)
