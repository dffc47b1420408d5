/*
 * Holds a token response that Moshi reads from JSON, with each property mapped to its JSON key.
 * Every property except role has a default, so role is the only property with no fallback when its
 * key is missing.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.AccountType

@JsonClass(generateAdapter = true)
data class AccessToken(
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = ".expires") val expires: String = "",
    @Json(name = "expires_in") val expiresIn: Int = 0,
    @Json(name = ".issued") val issued: String = "",
    @Json(name = "refresh_token") val refreshToken: String = "",
    @Json(name = "role") val role: AccountType,
    @Json(name = "token_type") val tokenType: String = ""
)
