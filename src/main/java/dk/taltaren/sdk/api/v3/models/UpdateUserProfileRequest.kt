/*
 * Carries a partial profile update whose nine fields are all nullable and default to null, so a
 * caller sets only the fields it wants to change; UpdateUserProfileRequestJsonAdapter reads and
 * writes it under the JSON names given here.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.Language

@JsonClass(generateAdapter = true)
data class UpdateUserProfileRequest(
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "surName")
    val surName: String? = null,
    @Json(name = "secondaryMail")
    val secondaryMail: String? = null,
    @Json(name = "homeAddressId")
    val homeAddressId: Int? = null,
    @Json(name = "businessAddressId")
    val businessAddressId: Int? = null,
    @Json(name = "languageCode")
    val languageCode: Language? = null,
    @Json(name = "receiptOnEmail")
    val receiptOnEmail: Boolean? = null,
    @Json(name = "marketingPermission")
    val marketingPermission: Boolean? = null,
    @Json(name = "termsVersion")
    val termsVersion: Int? = null
)
