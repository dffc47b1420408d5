/*
 * Pairs a question id with a chosen choice id, each bound by @SerializedName to the same-named
 * JSON key and 0 by default.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName

data class SurveyChoice(

    @SerializedName("questionId")
    var questionId: Int = 0,
    @SerializedName("choiceId")
    var choiceId: Int = 0 // Id of the choice
)
