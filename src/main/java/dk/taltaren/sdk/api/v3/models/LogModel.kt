/*
 * Holds one log entry's event time, log type, booking status id and booking status description;
 * every property is nullable and defaults to null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class LogModel(
    @field:Json(name = "eventDtm") val eventDtm: LocalDateTime? = null,
    @field:Json(name = "logType") val logType: String? = null,
    @field:Json(name = "bookingStatusId") val bookingStatusId: Int? = null,
    @field:Json(name = "bookingStatusDescription") val bookingStatusDescription: String? = null
)
