/*
 * Loads one booking by its id and turns the API response into a Ride wrapped in NetworkResult.
 * When the debug manager's forceRatingPrompt flag is set, no request is made. Instead a mock ride
 * is returned whose only status entry has a fixed timestamp.
 */
package interactors.booking

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.auth.DebugManager
import dk.taltaren.sdk.api.v2.responses.JobStatusItem
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.models.Ride
import java.time.LocalDateTime
import dispatchers.AppDispatchers

class GetFullJobInteractor(
    private val bookingApi: BookingApi,
    private val debugManager: DebugManager,
    private val appDispatchers: AppDispatchers
) {

    /**
     * The result has to be rebuilt case by case because the success type changes from the API
     * response to Ride. Each failure case keeps its error, throwable or object unchanged.
     */
    suspend fun getFullJob(jobId: Long): NetworkResult<Ride> {
        // In debug mode a finished mock ride is returned instead of calling the API
        if (debugManager.forceRatingPrompt) {
            // The mock is copied so that its status list is replaced by a single entry.
            var completedRide = Ride.mock()
            val completedDate = LocalDateTime.parse("2019-10-28T16:27:37.537")
            completedRide = completedRide.copy(
                bookingStatuses = listOf(
                    JobStatusItem(
                        eventDtm = completedDate,
                        logType = "",
                        bookingStatusId = 9,
                        bookingStatusDescription = "Færdig tur!"
                    )
                )
            )
            return NetworkResult.Success(completedRide)
        }
        val result = safeApiCall(appDispatchers.io) {
            // The API takes an Int id, so the Long is narrowed with toInt, which keeps only its
            // low 32 bits.
            bookingApi.bookingGetBooking(jobId.toInt())
        }
        // Each outcome is re-wrapped; on success the body is mapped to a Ride.
        return when (result) {
            is NetworkResult.BadRequest -> NetworkResult.BadRequest(result.error)
            is NetworkResult.ThrowableError -> NetworkResult.ThrowableError(result.throwable)
            NetworkResult.NetworkFailure -> NetworkResult.NetworkFailure
            is NetworkResult.TextError -> NetworkResult.TextError(result.error)
            is NetworkResult.Success -> NetworkResult.Success(Ride.map(result.value))
            is NetworkResult.ForbiddenRequest -> NetworkResult.ForbiddenRequest(result.error)
            is NetworkResult.ServerError -> NetworkResult.ServerError(result.error)
        }
    }
}
