/*
 * Maps survey JSON keys to campaign text, two choice header texts, a result flag and the
 * questions; every field is nullable and null by default.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other responses, error here is a plain String, not Error.
 */
data class SurveyResponse(

    @SerializedName("campaignDescription")
    val campaignDescription: String? = null,
    @SerializedName("choiceHeaderTextAboveAverage")
    val choiceHeaderTextAboveAverage: String? = null,
    @SerializedName("choiceHeaderTextUnderAverage")
    val choiceHeaderTextUnderAverage: String? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("getSurveyResult")
    val getSurveyResult: Boolean? = null,
    @SerializedName("questions")
    val questions: List<Question>? = null
)
