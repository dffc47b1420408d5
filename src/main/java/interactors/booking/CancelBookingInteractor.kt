/*
 * Cancels a booking by id. Mocked rides and negative ids finish after a one-second pause. Any
 * other id goes to the booking API through safeApiCall on the IO dispatcher, and the job is
 * re-fetched after a success. Coroutine cancellation is rethrown, and any other exception is
 * logged and returned as a ThrowableError.
 */
package interactors.booking

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.repository2.JobsRepository
import dk.taltaren.sdk.api.v3.apis.BookingApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import logging.Logger
import dispatchers.AppDispatchers
import javax.inject.Inject

class CancelBookingInteractor @Inject constructor(
    private val jobsRepository: JobsRepository,
    private val bookingApi: BookingApi,
    private val appDispatchers: AppDispatchers
) {
    suspend fun cancelBooking(jobId: Long): NetworkResult<Void?> {
        return try {
            val booking = jobsRepository.findJobById(jobId)

            when {
                // Mocked rides and negative ids are cancelled locally without calling the API
                booking?.isMocked() == true || jobId < 0 -> {
                    delay(1000)
                    // A negative id may have no stored job, so removal runs only when one was
                    // found; success is returned either way.
                    if (booking != null) {
                        jobsRepository.removeMockedRide(booking)
                    }
                    NetworkResult.Success(null)
                }

                else -> {
                    val rsp = safeApiCall(appDispatchers.io) {
                        bookingApi.bookingCancelBooking(jobId.toInt())
                    }
                    when (rsp) {
                        is NetworkResult.Success -> {
                            // The success result is returned unchanged unless this refresh throws,
                            // which the outer catch turns into a ThrowableError.
                            jobsRepository.fetchJob(jobId)
                            rsp
                        }

                        else -> {
                            rsp
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this clause must stay before the
            // generic one, or cancellation would be logged and swallowed.
            throw e
        } catch (e: Exception) {
            Logger.error(e)
            NetworkResult.ThrowableError(e)
        }
    }
}
