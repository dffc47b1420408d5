/*
 * Holds the phone, language and identifier data for creating a user profile, with both address ids
 * defaulting to 0.
 */
package dk.taltaren.sdk.api.v2.requests

data class CreateUserProfileRequest(
    val phoneNumber: String,
    val phoneNumberCountry: String,
    val uniqueIdentifier: String,
    val languageCode: String,
    val homeAddressId: Int = 0,
    val businessAddressId: Int = 0
)
