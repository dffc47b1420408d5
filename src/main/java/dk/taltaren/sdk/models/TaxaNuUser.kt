/*
 * Holds a user's name, company, invoice reference and their accounts.
 */
package dk.taltaren.sdk.models

data class TaxaNuUser(
  val accounts: List<TaxaNuAccount>,
  val name: String,
  val companyName: String,
  val invoiceReferenceNumber: String
)
