/*
 * Holds a mutable user token that starts null unless given at construction.
 */
package dk.taltaren.sdk.api.v2.responses

data class PaymentUserState(
    var userToken: String? = null
)
