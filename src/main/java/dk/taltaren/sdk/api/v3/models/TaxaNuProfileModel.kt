/*
 * Six optional fields, each defaulting to null, where accounts holds a list of AccountModel values
 * read by their own adapter.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxaNuProfileModel(
    @Json(name = "accounts")
    val accounts: List<AccountModel>? = null,
    @Json(name = "userName")
    val userName: String? = null,
    @Json(name = "displayName")
    val displayName: String? = null,
    @Json(name = "companyName")
    val companyName: String? = null,
    @Json(name = "loggedIn")
    val loggedIn: Boolean? = null,
    @Json(name = "reference")
    val reference: String? = null
)
