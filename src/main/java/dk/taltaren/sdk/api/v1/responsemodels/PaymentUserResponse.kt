/*
 * Pairs an integer response status code with a user token that may be null.
 */
package dk.taltaren.sdk.api.v1.responsemodels

data class PaymentUserResponse(
        val responseStatusCode: Int,
        val userToken: String?)
