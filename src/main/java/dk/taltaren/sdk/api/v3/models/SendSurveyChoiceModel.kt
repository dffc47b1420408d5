/*
 * Holds a question id and the chosen option id, both required integers, for JSON requests.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendSurveyChoiceModel(
    @Json(name = "questionId")
    val questionId: Int,
    @Json(name = "choiceId")
    val choiceId: Int
)
