/*
 * Response wrapper with an optional IsBikeFree payload, an ErrorModel and a flag. The JSON key
 * stays spelled "succes" to match the data it reads.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsBikeFreeResponse(
        @Json(name = "isBikeFree")
        val isBikeFree: IsBikeFree? = null,
        @Json(name = "error")
        val error: ErrorModel? = null,
        @Json(name = "succes")
        val succes: Boolean? = null
)
