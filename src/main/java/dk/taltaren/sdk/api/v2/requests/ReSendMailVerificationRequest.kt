/*
 * Carries a profile, a language code, a required primary email and an optional secondary email.
 */
package dk.taltaren.sdk.api.v2.requests

data class ReSendMailVerificationRequest(
    val userProfile: UserProfile,
    val primaryEmailAddress: String,
    val secondaryEmailAddress: String?,
    val languageCode: String
)
