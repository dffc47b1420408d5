/*
 * Holds one optional description and value pair, both null by default.
 */
package dk.taltaren.sdk.api.v2.responses

data class ReceiptField(

    val description: String? = null,
    val value: String? = null
)
