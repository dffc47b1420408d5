/*
 * Model with a required username and userEnabled, plus an accountUserId that defaults to 0.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FixPriceTaxaNuModel(
    @Json(name = "username")
    val username: String,
    @Json(name = "userEnabled")
    val userEnabled: Boolean,
    @Json(name = "accountUserId")
    val accountUserId: Int = 0,
)
