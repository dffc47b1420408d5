/*
 * Describes one selectable survey choice, with its text and icon URLs for the normal and selected
 * states.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so JSON missing any key still parses.
 */
@JsonClass(generateAdapter = true)
data class SurveyChoiceModel(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "requiredComment") val requiredComment: Boolean? = null,
    @Json(name = "urlIconSelected") val urlIconSelected: String? = null,
    @Json(name = "urlIconNormal") val urlIconNormal: String? = null
)
