/*
 * Turns a TaxaNuProfileModel into a TaxaNuProfile, making each AccountModel a UserAccount; the
 * other profile fields are copied unchanged.
 */
package mapper

import dk.taltaren.sdk.api.realmmodels.UserAccount
import dk.taltaren.sdk.api.v2.responses.TaxaNuProfile
import dk.taltaren.sdk.api.v3.models.AccountModel
import dk.taltaren.sdk.api.v3.models.TaxaNuProfileModel

object TaxaNuProfileMapper {

    fun TaxaNuProfileModel.map(): TaxaNuProfile {
        // A null accounts list stays null, and an empty list maps to an empty list.
        return TaxaNuProfile(
            accounts?.let { mapAccounts(it) },
            userName,
            displayName,
            companyName,
            loggedIn,
            reference
        )
    }

    private fun mapAccounts(accounts: List<AccountModel>): List<UserAccount> {
        return accounts.map {
            UserAccount(it.accountId, it.accountNo, it.accountName, it.requiredReference, it.defaultAccount)
        }
    }
}
