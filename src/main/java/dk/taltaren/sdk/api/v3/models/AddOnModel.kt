/*
 * Holds one add-on that Moshi reads from JSON, with each property under its own key. All seven
 * properties are nullable and default to null, so any key may be absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddOnModel(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "price") val price: Double? = null,
    @Json(name = "urlIconSelected") val urlIconSelected: String? = null,
    @Json(name = "urlIconNormal") val urlIconNormal: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null
)
