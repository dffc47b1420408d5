/*
 * Login credentials; both fields are non-null and must be present when read from JSON.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxaNuLogInRequest(
    @Json(name = "username")
    val username: String,
    @Json(name = "password")
    val password: String
)
