/*
 * Loads past bookings from the booking API as Ride models, either one booking by id or the user's
 * bookings with status "Done". Failures are logged here and then rethrown, so callers must handle
 * the exceptions. A debug flag can replace the list with mock rides.
 */
package interactors.booking

import app.auth.DebugManager
import logging.Logger
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.models.Ride

class GetOldJobsInteractor(
    private val bookingApi: BookingApi,
    private val debugManager: DebugManager,
) {
    suspend fun getJob(jobId: Int): Ride {
        try {
            bookingApi.bookingGetBooking(jobId).let { response ->
                if (response.isSuccessful && response.body() != null) {
                    return Ride.map(response.body()!!)
                } else {
                    // This exception is caught by the catch below, logged, and rethrown to the
                    // caller.
                    throw Exception("Failed to fetch booking with id $jobId: ${response.message()}")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            throw e
        }
    }

    suspend fun getJobs(): List<Ride> {
        // With forceRatingPrompt set, ten mock rides are returned and no request is sent.
        if (debugManager.forceRatingPrompt) {
            return sequence { while (true) yield(Ride.mock()) }.take(10).toList()
        }
        try {
            bookingApi.bookingGetBookingsForUser("Done").let { response ->
                if (response.isSuccessful && response.body() != null) {
                    // Each booking in the body is mapped to a Ride, and an empty body list gives
                    // an empty list.
                    return response.body()!!.map { jobState -> Ride.map(jobState) }
                } else {
                    throw Exception("Failed to fetch bookings: ${response.message()}")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            throw e
        }
    }
}
