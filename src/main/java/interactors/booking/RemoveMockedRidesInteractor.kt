/*
 * Removes every mocked ride from the repository's current active jobs and does nothing when no job
 * list exists yet; any exception is logged and swallowed.
 */
package interactors.booking

import app.repository2.JobsRepository
import logging.Logger

class RemoveMockedRidesInteractor(
    private val jobsRepository: JobsRepository
) {
    suspend fun removeMockedRides() {
        try {
            val activeRides = jobsRepository.activeJobsData.value ?: return
            activeRides
                .filter { it.isMocked() }
                .forEach { jobsRepository.removeMockedRide(it) }

        } catch (exception: Exception) {
            Logger.error(exception)
        }
    }

}
