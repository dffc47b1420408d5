/*
 * Mutable account record with id, number, name and two flags, each nullable and null by default.
 */
package dk.taltaren.sdk.api.realmmodels

data class UserAccount(var accountId: Int? = null,
                       var accountNo: String? = null,
                       var accountName: String? = null,
                       var requiredReference: Boolean? = null,
                       var defaultAccount: Boolean? = null)
