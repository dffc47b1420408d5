/*
 * Declares the contract for the user's locally held profile. It covers accessors for name, email,
 * phone, country code and identifier, and mutators that reset, merge and save the profile. It also
 * includes a suspending call that sends profile edits to the server and returns a NetworkResult,
 * plus hooks for language, refresh and logout.
 */
package app.auth

import api.adapters.NetworkResult
import dk.taltaren.sdk.api.v1.responsemodels.ProfileDetails
import model.Language

interface ProfileRepository {
    val name: String
    val email: String

    fun getPhoneNumber(): String
    fun setCountryCode(value: String)
    fun getCountryCode(): String
    fun getFullPhoneNumber(): String

    fun getUniqueIdentifier(): String

    fun isProfileComplete(): Boolean
    fun resetProfile()
    fun ensureUniqueIdentifier(): Boolean
    fun updatePhoneNumber(value: String)
    fun mergeProfileDetails(profileDetails: ProfileDetails)
    fun saveProfile()
    fun getUserID(): String?

    suspend fun updateProfileDetails(
        firstName: String?,
        surName: String?,
        secondaryEmail: String?,
        homeAddressId: Int?,
        businessAddressId: Int?,
        receiveEmail: Boolean?,
        marketingPermission: Boolean?
    ): NetworkResult<Void>

    fun refresh()
    fun getLanguageCode(): String
    fun getPreferredLanguage(): Language
    fun onLogout()
}
