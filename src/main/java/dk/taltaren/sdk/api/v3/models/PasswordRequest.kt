/*
 * Request body with required userName and pid strings and an optional password that defaults to
 * null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordRequest(
    @Json(name = "userName")
    val userName: String,
    @Json(name = "pid")
    val pid: String,
    @Json(name = "password")
    val password: String? = null,
)
