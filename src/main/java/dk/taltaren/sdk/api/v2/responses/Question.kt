/*
 * Groups a question's id and text with nullable lists of Answer and Choice items.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName

/**
 * All four properties default to null, so Question() builds an empty instance.
 */
data class Question(
    @SerializedName("answers")
    val answers: List<Answer>? = null,
    @SerializedName("choices")
    val choices: List<Choice>? = null,
    @SerializedName("questionID")
    val questionID: Int? = null,
    @SerializedName("questionText")
    val questionText: String? = null
)
