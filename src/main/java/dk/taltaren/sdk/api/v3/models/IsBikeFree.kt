/*
 * Holds the bike-charge details read from JSON. Every property is nullable and defaults to null,
 * so any key may be absent and @JsonClass pairs the class with IsBikeFreeJsonAdapter.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsBikeFree(
        @Json(name = "isBikeFreeOfCharge")
        val isBikeFreeOfCharge: Boolean? = null,
        @Json(name = "howManyBikesAreIncluded")
        val howManyBikesAreIncluded: Int? = null,
		@Json(name = "discountAmountFor1Bike")
        val discountAmountFor1Bike: Double? = null,
		@Json(name = "discountAmountFor2Bikes")
        val discountAmountFor2Bikes: Double? = null
)
