/*
 * Holds one survey answer: a question id, an answer id and a star count, all required integers,
 * with stars mutable.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendSurveyAnswerModel(
    @Json(name = "questionId")
    val questionId: Int,
    @Json(name = "answerId")
    val answerId: Int,
    @Json(name = "stars")
    var stars: Int
)
