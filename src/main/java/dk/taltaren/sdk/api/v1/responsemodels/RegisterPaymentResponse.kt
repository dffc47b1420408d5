/*
 * Carries an integer status code, a nullable transaction id and two nullable redirect strings.
 */
package dk.taltaren.sdk.api.v1.responsemodels

data class RegisterPaymentResponse(
        val responseStatusCode: Int,
        val transactionId: String?,
        val redirectOK: String?,
        val redirectCancel: String?
)
