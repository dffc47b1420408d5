/*
 * One timestamped status log entry for a booking.
 */
package dk.taltaren.sdk.api.v2.responses

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * The annotations fix the JSON keys, so renaming a property leaves them unchanged.
 */
data class JobStatusItem(
    @SerializedName("eventDtm")
    val eventDtm: LocalDateTime,
    @SerializedName("logType")
    val logType: String,
    @SerializedName("bookingStatusId")
    val bookingStatusId: Int,
    @SerializedName("bookingStatusDescription")
    val bookingStatusDescription: String
)
