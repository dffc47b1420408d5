/*
 * Holds one account that Moshi reads from JSON. All five properties are nullable and default to
 * null, so a missing key and a JSON null give the same value.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountModel(
    @Json(name = "accountId") val accountId: Int? = null,
    @Json(name = "accountNo") val accountNo: String? = null,
    @Json(name = "accountName") val accountName: String? = null,
    @Json(name = "requiredReference") val requiredReference: Boolean? = null,
    @Json(name = "defaultAccount") val defaultAccount: Boolean? = null
)
