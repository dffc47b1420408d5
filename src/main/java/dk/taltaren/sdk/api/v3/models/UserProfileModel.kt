/*
 * Holds a user profile read from JSON. The first seven properties are non-null with no default,
 * while the rest may be absent and then default to null. Two JSON names differ from the update
 * request (surname, secondaryEmail), and addresses arrive as AddressModel objects rather than ids.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.AccountType
import model.Language
import java.time.LocalDateTime

/**
 * Moshi has no built-in LocalDateTime adapter, so the Moshi instance used must have one for
 * created and modified.
 */
@JsonClass(generateAdapter = true)
data class UserProfileModel(
    @Json(name = "pid")
    val pid: String,
    @Json(name = "primaryEmail")
    val primaryEmail: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "created")
    val created: LocalDateTime,
    @Json(name = "languageCode")
    val languageCode: Language,
    @Json(name = "termsVersion")
    val termsVersion: Int,
    @Json(name = "userRole")
    val userRole: AccountType,
    @Json(name = "phone")
    val phone: PhoneModel? = null,
    @Json(name = "homeAddress")
    val homeAddress: AddressModel? = null,
    @Json(name = "businessAddress")
    val businessAddress: AddressModel? = null,
    @Json(name = "secondaryEmail")
    val secondaryEmail: String? = null,
    @Json(name = "surname")
    val surname: String? = null,
    @Json(name = "modified")
    val modified: LocalDateTime? = null,
    @Json(name = "receiptOnEmail")
    val receiptOnEmail: Boolean? = null,
    @Json(name = "marketingPermission")
    val marketingPermission: Boolean? = null,
    @Json(name = "defaultPaymentType")
    val defaultPaymentType: DefaultPaymentTypeModel? = null,
)
