/*
 * Four optional fields, each defaulting to null and serialized under the JSON key that matches its
 * property name.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxaNuCreateBookingModel(
    @Json(name = "enabled")
    val enabled: Boolean? = null,
    @Json(name = "userName")
    val userName: String? = null,
    @Json(name = "reference")
    val reference: String? = null,
    @Json(name = "accountUserId")
    val accountUserId: Int? = null
)
