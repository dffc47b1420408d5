/*
 * Holds optional company name, address, phone and cvr, each defaulting to null.
 */
package dk.taltaren.sdk.api.v2.responses

data class TaxaCompany(
    val name: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val cvr: String? = null
)
