/*
 * Holds a star count with an optional question and date, plus a default flag.
 */
package dk.taltaren.sdk.models

import java.time.LocalDateTime

data class Rating(
    val ratingStars: Int,
    val ratingQuestion: String?,
    val ratingDate: LocalDateTime?,
    val isDefault: Boolean
)
