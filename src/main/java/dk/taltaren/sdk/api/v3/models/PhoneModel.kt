/*
 * Phone number model for Moshi's generated adapter; both countryCode and number are required and
 * non-null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneModel(
        @Json(name = "countryCode")
        val countryCode: Int,
        @Json(name = "number")
        val number: Long
)
