/*
 * Holds a survey's questions and its choice header texts as read from JSON; every field is
 * nullable and defaults to null, so any key may be absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyModel(
    @Json(name = "questions")
    val questions: List<SurveyQuestionModel>? = null,

    @Json(name = "choiceHeaderTextAboveAverage")
    val choiceHeaderTextAboveAverage: String? = null,

    @Json(name = "choiceHeaderTextUnderAverage")
    val choiceHeaderTextUnderAverage: String? = null,

    @Json(name = "campaignDescription")
    val campaignDescription: String? = null
)
