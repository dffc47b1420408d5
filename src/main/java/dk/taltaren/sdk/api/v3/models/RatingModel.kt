/*
 * Four optional properties, each defaulting to null, so JSON may omit any of them; isDefault is a
 * nullable Boolean, so absent differs from false.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class RatingModel(
    @Json(name = "ratingStars")
    val ratingStars: Int? = null,
    @Json(name = "ratingQuestion")
    val ratingQuestion: String? = null,
    @Json(name = "ratingDate")
    val ratingDate: LocalDateTime? = null,
    @Json(name = "isDefault")
    val isDefault: Boolean? = null
)
