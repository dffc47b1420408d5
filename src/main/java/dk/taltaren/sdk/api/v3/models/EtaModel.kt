/*
 * Holds an optional from and to Int pair, both defaulting to null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EtaModel(
    @Json(name = "from") val from: Int? = null,
    @Json(name = "to") val to: Int? = null,
)
