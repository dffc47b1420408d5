/*
 * Bundles a user profile with a new phone number and its country, both non-null strings.
 */
package dk.taltaren.sdk.api.v2.requests

data class ChangePhoneNumberRequest(
        val userProfile: UserProfile,
        val newPhoneNumber: String,
        val newPhoneNumberCountry: String)
