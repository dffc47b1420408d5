package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.Language

/**
 * Create UserProfile Request
 */
@JsonClass(generateAdapter = true)
data class CreateUserProfileRequest(

    /** UserName */
    @Json(name = "userName")
    val userName: String,

    /** Password */
    @Json(name = "password")
    val password: String,

    /** First name for the user */
    @Json(name = "firstName")
    val firstName: String,

    /** Phone for the user */
    @Json(name = "phone")
    val phone: PhoneModel,

    /** Languagecode for the user */
    @Json(name = "languageCode")
    val languageCode: Language,

    /** Last name for the user */
    @Json(name = "surName")
    val surName: String? = null
)
