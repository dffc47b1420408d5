/*
 * Finds one finished job the user has not rated yet and reports it as an UnratedJobResult. In
 * debug mock-rating mode it stores a fake done ride locally and returns that ride's id. Otherwise
 * it asks the survey API, but only when the user has a pid. Any exception, whether thrown by the
 * call or while reading the body, is logged and turned into NoUnratedJob.
 */
package app.rating

import logging.Logger
import app.auth.DebugManager
import app.repository2.JobsRepository
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v3.apis.SurveyApi
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.Ride

class GetUnratedJobInteractor(
    private val surveyApi: SurveyApi,
    private val userRepository: UserRepository,
    private val debugManager: DebugManager,
    private val jobsRepository: JobsRepository
) {
    suspend fun getUnratedJob(): UnratedJobResult {
        val result = try {
            if (debugManager.isMockRating) {
                // Debug: store a mocked finished ride instead of asking the backend
                val mockRide = Ride.mock().copy(
                    status = JobStatus.Done,
                    total = 123.0
                )
                jobsRepository.upsertMockedRide(mockRide)

                return UnratedJobResult.UnratedJobFound(mockRide.jobId)
            } else {
                // Without a pid the backend is never called and the result is NoUnratedJob.
                if (userRepository.hasPid()) {
                    surveyApi.surveyGetBookingWithoutRating()
                } else {
                    return UnratedJobResult.NoUnratedJob
                }
            }

        } catch (e: Exception) {
            Logger.error(e)
            return UnratedJobResult.NoUnratedJob
        }

        return try {
            // A null body gives NoUnratedJob; otherwise the body value is converted with toLong
            // into the job id.
            result.body()?.let {
                UnratedJobResult.UnratedJobFound(it.toLong())
            } ?: UnratedJobResult.NoUnratedJob
        } catch (e: Exception) {
            Logger.error(e)
            UnratedJobResult.NoUnratedJob
        }
    }
}
