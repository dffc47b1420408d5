package dk.taltaren.sdk.api.v2.responses

import x4.c_2

/**
 * Every field defaults to null, so Question() builds an empty instance.
 */
data class Question(
    @c_2("answers")
    val answers: List<Answer>? = null,
    @c_2("choices")
    val choices: List<Choice>? = null,
    @c_2("questionID")
    val questionID: Int? = null,
    @c_2("questionText")
    val questionText: String? = null
)
