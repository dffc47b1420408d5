/*
 * Holds a user's profile and account flags as an immutable value, with a formatted full name. A
 * factory builds a placeholder user with empty strings, zero numbers except the country code, and
 * null addresses and profile.
 */
package dk.taltaren.sdk.models

import model.AccountType

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v2.responses.TaxaNuProfile

data class User(
        val firstName: String,
        val surName: String?,
        val countryCode: Int,
        val phoneNumber: Long,
        val email: String?,
        val businessEmail: String?,
        val homeAddress: StreetAddress?,
        val workAddress: StreetAddress?,
        val paymentUserCreated: Boolean,
        val isVerified: Boolean,
        val taxaNuProfile: TaxaNuProfile?,
        val loyaltyCard: LoyaltyCard,
        val isLoyaltyActivated: Boolean,
        val verificationState: VerificationState = VerificationState.Unverified,
        val isEmailReceiptsActivated: Boolean,
        val userRoleModel: AccountType = AccountType.ANONYMOUS,
        val marketingPermission: Boolean
) {
    /**
     * Joins first name and surname with one space whenever surName is non-null, even if it is
     * empty, so the empty user yields " ".
     */
    fun getFullName(): String {
        surName?.let {
            return "$firstName $surName"
        }

        return firstName
    }

    companion object {
        /**
         * Omitted arguments take their declared defaults, so verificationState is Unverified and
         * userRoleModel is ANONYMOUS. The loyalty card comes from LoyaltyCard.createEmptyCard().
         */
        fun createEmptyUser(): User {
            return User(
                    firstName = "",
                    surName = "",
                    countryCode = 45,
                    phoneNumber = 0,
                    email = "",
                    homeAddress = null,
                    workAddress = null,
                    businessEmail = "",
                    paymentUserCreated = false,
                    isVerified = false,
                    taxaNuProfile = null,
                    loyaltyCard = LoyaltyCard.createEmptyCard(),
                    isLoyaltyActivated = false,
                    isEmailReceiptsActivated = false,
                    marketingPermission = false
            )
        }
    }
}
