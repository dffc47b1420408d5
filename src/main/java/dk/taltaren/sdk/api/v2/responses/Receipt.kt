/*
 * Holds an optional title, TaxaCompany and list of ReceiptField entries, each defaulting to null.
 */
package dk.taltaren.sdk.api.v2.responses

data class Receipt(
    val fieldList: List<ReceiptField>? = null,
    val title: String? = null,
    val company: TaxaCompany? = null
)
