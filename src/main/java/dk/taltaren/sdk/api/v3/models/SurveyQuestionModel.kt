/*
 * Describes one survey question: its id, its text and its lists of answers and choices. Every
 * field is nullable with a null default, so absent keys are allowed.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyQuestionModel(

    @Json(name = "answerList")
    val answerList: List<SurveyAnswerModel>? = null,

    @Json(name = "choiceList")
    val choiceList: List<SurveyChoiceModel>? = null,

    @Json(name = "questionId")
    val questionId: Int? = null,

    @Json(name = "questionText")
    val questionText: String? = null
)
