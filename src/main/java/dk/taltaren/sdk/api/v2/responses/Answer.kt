/*
 * Answer item mapped by Gson; both fields are nullable with null defaults, so absent keys stay
 * null.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName(value = "answerID")
    val answerID: Int? = null,
    @SerializedName(value = "answerText")
    val answerText: String? = null
)
