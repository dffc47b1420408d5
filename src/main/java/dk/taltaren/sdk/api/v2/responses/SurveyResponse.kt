package dk.taltaren.sdk.api.v2.responses

import x4.c_2

/**
 * Every field defaults to null, and error here is a String rather than Error.
 */
data class SurveyResponse(

    @c_2("campaignDescription")
    val campaignDescription: String? = null,
    @c_2("choiceHeaderTextAboveAverage")
    val choiceHeaderTextAboveAverage: String? = null,
    @c_2("choiceHeaderTextUnderAverage")
    val choiceHeaderTextUnderAverage: String? = null,
    @c_2("error")
    val error: String? = null,
    @c_2("getSurveyResult")
    val getSurveyResult: Boolean? = null,
    @c_2("questions")
    val questions: List<Question>? = null
)
