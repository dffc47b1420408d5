/*
 * Asks the booking API whether a bike is free at the given prebook time and wraps the answer in a
 * BikeResult.
 */
package interactors.booking

import logging.Logger
import dk.taltaren.sdk.api.v3.apis.BookingApi
import java.time.LocalDateTime
import javax.inject.Inject

class UpdateFreeBikeInteractor @Inject constructor(
    private val bookingApi: BookingApi,
) {
    suspend fun update(prebookDate: LocalDateTime): BikeResult {
        try {
            val freeBikeStats = bookingApi.bookingIsBikeFree(prebookDate)
            freeBikeStats.body()?.let {
                // Success needs both an HTTP success and a body whose error field is null.
                if (freeBikeStats.isSuccessful && it.error == null) {
                    return BikeResult.Success(it)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        // A null body, an error field, a failed response or an exception all end here.
        return BikeResult.Empty
    }
}
