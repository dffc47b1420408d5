/*
 * Moshi reads this error body and maps the error_description key to errorDescription; missing keys
 * become empty strings.
 */
package dk.taltaren.sdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenError(
  @Json(name = "error") val error: String = "",
  @Json(name = "error_description") val errorDescription: String = ""
)
