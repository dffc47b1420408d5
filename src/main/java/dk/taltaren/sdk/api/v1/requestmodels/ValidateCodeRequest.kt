/*
 * Gathers the values sent when validating a code and can turn the identifying ones into a fresh
 * ProfileDetails.
 */
package dk.taltaren.sdk.api.v1.requestmodels

import com.google.gson.annotations.SerializedName
import dk.taltaren.sdk.api.v1.responsemodels.ProfileDetails
import dk.taltaren.sdk.api.v2.requests.UserProfile

/**
 * Request body that is encoded to Json.
 */
class ValidateCodeRequest{

    /**
     * Gson uses the capitalized keys PhoneNumber and VerificationCode for these two fields.
     */
    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null
    var uniqueIdentifier: String? = null
    var countryCode: String? = null
    var languageCode: String? = null
    @SerializedName("VerificationCode")
    var verificationCode: String? = null
    var userProfile: UserProfile? = null

    //Create a ProfileDetails object from this request
    fun createProfileDetails(): ProfileDetails{
        val profile = ProfileDetails()
        profile.uniqueIdentifier = uniqueIdentifier
        profile.phoneNumber = phoneNumber
        profile.countryCode = countryCode
        // The id is fixed at 0; language, verification code and user profile are not carried over.
        profile.profileId = 0
        return profile
    }
}
