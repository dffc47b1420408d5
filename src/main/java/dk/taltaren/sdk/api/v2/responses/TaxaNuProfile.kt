/*
 * Groups user accounts with optional names, company and login state; accounts has no default, so
 * it must always be passed.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.UserAccount

data class TaxaNuProfile(
    val accounts: List<UserAccount>?,
    val userName: String? = null,
    val displayName: String? = null,
    val companyName: String? = null,
    val loggedIn: Boolean? = null,
    val reference: String? = null
)
