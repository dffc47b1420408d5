/*
 * Booking outcome: a result flag plus an optional Error and JobDto.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error

data class CreateBookingResponse(
    val error: Error?,
    val bookingResult: Boolean,
    val job: JobDto?
)
