package dk.taltaren.sdk.api.v2.responses

import x4.c_2

/**
 * Both ids are mutable and default to 0 when omitted.
 */
data class SurveyChoice(

    @c_2("questionId")
    var questionId: Int = 0,
    @c_2("choiceId")
    var choiceId: Int = 0 // Id of the choice
)
