package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Position of a vehicle.
 */
@JsonClass(generateAdapter = true)
data class VehiclePositionModel(
    @Json(name = "lat") val latitude: Double? = null,
    @Json(name = "lng") val longitude: Double? = null,
    @Json(name = "date") val date: LocalDateTime? = null,
    @Json(name = "rowId") val rowId: Int? = null,
)
