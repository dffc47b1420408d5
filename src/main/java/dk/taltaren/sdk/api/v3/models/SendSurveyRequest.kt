/*
 * Request body that submits a job's survey, carrying the given answers, the selected choices and
 * free text.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; comment defaults to null when no text is given.
 */
@JsonClass(generateAdapter = true)
data class SendSurveyRequest(
    @Json(name = "jobId") val jobId: Int,
    @Json(name = "surveyAnswers") val surveyAnswers: List<SendSurveyAnswerModel>,
    @Json(name = "surveyChoices") val surveyChoices: List<SendSurveyChoiceModel>,
    @Json(name = "comment") val comment: String? = null
)
