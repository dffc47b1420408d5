/*
 * Pairs an account number with the name shown for it.
 */
package dk.taltaren.sdk.models

data class TaxaNuAccount(
  val accountNumber: String,
  val displayName: String
)
