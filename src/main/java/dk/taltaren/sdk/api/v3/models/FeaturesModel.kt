/*
 * Holds four optional Boolean flags. Each defaults to null and maps to a JSON key with exactly the
 * same name, spelling included.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesModel(
    @Json(name = "useAsLoyalty") val useAsLoyalty: Boolean? = null,
    @Json(name = "freeBike") val freeBike: Boolean? = null,
    @Json(name = "earlyBird") val earlyBird: Boolean? = null,
    @Json(name = "guranteedTaxi") val guranteedTaxi: Boolean? = null,
)
