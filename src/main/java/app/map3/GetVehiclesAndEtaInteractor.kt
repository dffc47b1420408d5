/*
 * Fetches the vehicles near the best known location and spreads the result to three places: the
 * ETA repository, the booking manager's selected car type and the vehicles repository. The
 * location comes from the current address first and then from the device tracker. All network work
 * runs on the IO dispatcher, and only the ETA update switches to the main dispatcher. Errors are
 * logged and never rethrown, so callers cannot tell success from failure.
 */
package app.map3

import booking.BookingCreationManager
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v3.apis.VehicleApi
import kotlinx.coroutines.withContext
import app.location.LocationViewModel
import logging.Logger
import app.repository2.EtaRepo
import app.repository2.VehiclesRepository
import app.auth.LocationTracker
import javax.inject.Inject

class GetVehiclesAndEtaInteractor @Inject constructor(
    private val vehiclesRepository: VehiclesRepository,
    private val etaRepo: EtaRepo,
    private val bookingCreationManager: BookingCreationManager,
    private val userLocationManager: LocationTracker,
    private val currentAddressLocationViewModel: LocationViewModel,
    private val vehicleApi: VehicleApi,
    private val appDispatchers: AppDispatchers
) {

    suspend fun update() = withContext(appDispatchers.io) {
        // Exceptions thrown by the request or by the updates are caught here and passed to
        // Logger.error by onFailure.
        runCatching {
            // Latitude and longitude fall back separately in the same order, and each ends at 0.0
            // when no source has a value.
            val lat = currentAddressLocationViewModel.state.value?.location?.latitude
                ?: userLocationManager.coordinate?.latitude
                ?: userLocationManager.coordinateSource.value?.latitude
                ?: 0.0
            val lon = currentAddressLocationViewModel.state.value?.location?.longitude
                ?: userLocationManager.coordinate?.longitude
                ?: userLocationManager.coordinateSource.value?.longitude
                ?: 0.0

            val response = vehicleApi.vehicleGetVehicles(lat, lon)

            val allVehicles = response.body()
            // An empty list is handled like a failed call: for a 200 with an empty list and no
            // error body, the logged status is "200 - null".
            if (response.isSuccessful && allVehicles != null && allVehicles.isNotEmpty()) {
                // The ETA is taken from the first vehicle of type 7 and set on the main thread, as
                // EtaRepo requires.
                val etaVehicle = allVehicles
                    .find { it.vehicleType == 7 }
                etaVehicle?.let { withContext(appDispatchers.main) { etaRepo.updateEta(it.eta) } }
                // Swaps the selected car type for the fresh entry of the same vehicleType; if that
                // type is missing from the response, the old selection stays.
                bookingCreationManager.selectedCarType?.let { selectedCarType ->
                    val updatedCarType =
                        allVehicles.find { it.vehicleType == selectedCarType.vehicleType }
                    updatedCarType?.let { bookingCreationManager.selectedCarType = it }
                }

                // Runs after the ETA and the selection are updated, so the repository gets the
                // full unfiltered list.
                vehiclesRepository.updateVehicles(allVehicles)
            } else {
                val status = "${response.code()} - ${response.errorBody()?.string()}"
                Logger.log("Failed to get vehicles and ETA: $status")
            }
        }.onFailure { Logger.error(it) }
    }
}
