/*
 * Bundles a profile with mail, language and phone fields, all of them non-null strings.
 */
package dk.taltaren.sdk.api.v2.requests

data class RestoreUserProfileRequest(
    val userProfile: UserProfile,
    val cloudMail: String,
    val languageCode: String,
    val phoneNumberCountry: String,
    val phoneNumber: String
)
