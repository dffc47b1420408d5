/*
 * One survey answer read from JSON, where both the text and the id may be absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyAnswerModel (
    @Json(name = "answerText") val answerText: String? = null,
    @Json(name = "answerId") val answerId: Int? = null
)
