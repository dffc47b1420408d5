/*
 * Wraps the list of Card entries read from the paymentCards key.
 */
package dk.taltaren.sdk.api.v2.responses

data class CardsResponse(
    val paymentCards: List<Card>
)
