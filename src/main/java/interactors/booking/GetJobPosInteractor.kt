/*
 * Fetches vehicle positions for an active ride and stores them in the job position repository. The
 * booking manager's current ride status decides whether any request is made. The repository's
 * first stored position supplies the row id sent with the request, and the mapped response is
 * appended back into the same repository. The method returns null on each path.
 */
package interactors.booking

import logging.Logger
import app.repository2.JobPositionRepo
import booking.BookingManager
import dk.taltaren.sdk.api.v2.responses.GetJobPosResponse
import dk.taltaren.sdk.api.v3.apis.VehicleApi
import dk.taltaren.sdk.models.JobStatus
import mapper.JobPositionMapper
import javax.inject.Inject

class GetJobPosInteractor @Inject constructor(
    private val vehicleApi: VehicleApi,
    private val cabStatusRepo: JobPositionRepo,
    private val bookingManager: BookingManager,
) {
    suspend fun getJobPos(jobId: Long): GetJobPosResponse? {
        try {
            // A null ride or null status fails all three `!is` checks, so no active ride also
            // means no request.
            if (bookingManager.activeRideLiveData.value?.status !is JobStatus.Accepted &&
                bookingManager.activeRideLiveData.value?.status !is JobStatus.EnRoute &&
                bookingManager.activeRideLiveData.value?.status !is JobStatus.InProgress
            )
                return null
            // The rowID of the first stored position goes with the request, and an empty
            // repository falls back to 1.
            val response = vehicleApi.vehicleGetVehiclePosition(jobId.toInt(), cabStatusRepo.getPositions().firstOrNull()?.rowID ?: 1)
            response.body()?.let { responses ->
                cabStatusRepo.addPositions(responses.map { JobPositionMapper.map(it) }.toMutableList())
            }
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so network or mapping failures also end in
            // null.
            Logger.error(e)
        }
        return null
    }
}
