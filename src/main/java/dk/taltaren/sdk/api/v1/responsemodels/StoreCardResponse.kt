/*
 * Carries a status code and a non-null transaction id, plus nullable response text and
 * authorization id.
 */
package dk.taltaren.sdk.api.v1.responsemodels

data class StoreCardResponse(
        val responseStatusCode: Int,
        val transactionId: String,
        val responseText: String?,
        val authorizationId: String?
)
