/*
 * Carries a user's profile: two optional street addresses, a nested TaxaNuProfile, contact and
 * identifier strings, and verification, language, loyalty, receipt and marketing flags.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.StreetAddress

/**
 * Unlike TaxaNuProfile, no parameter here has a default, so every value, including each nullable
 * one, must be supplied on construction.
 */
data class UserProfileInformation(
    val privateAddress: StreetAddress?,
    val businessAddress: StreetAddress?,
    val taxaNuProfile: TaxaNuProfile?,
    val pid: String,
    val msisdn: String,
    val phoneNumber: String,
    val phoneNumberCountry: String,
    val uniqueIdentifier: String,
    val name: String?,
    val primaryMail: String?,
    val isUserVerified: Boolean,
    val secondaryMail: String?,
    val languageCode: String,
    val paymentUserCreated: Boolean,
    val userType: Int,
    val verifyMailWithinDateTime: String?,
    val isLoyaltyActivated: Boolean,
    val receiptOnEmail: Boolean,
    val marketingPermission: Boolean
)
