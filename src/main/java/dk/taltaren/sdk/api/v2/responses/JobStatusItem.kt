package dk.taltaren.sdk.api.v2.responses

import java.time.LocalDateTime
import x4.c_2

/**
 * Every field is non-null, and each annotation repeats its property name exactly.
 */
data class JobStatusItem(
    @c_2("eventDtm")
    val eventDtm: LocalDateTime,
    @c_2("logType")
    val logType: String,
    @c_2("bookingStatusId")
    val bookingStatusId: Int,
    @c_2("bookingStatusDescription")
    val bookingStatusDescription: String
)
