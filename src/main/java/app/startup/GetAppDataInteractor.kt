/*
 * Refreshes vehicle and ETA data, logging and swallowing any failure so startup continues with the
 * car types already available.
 */
package app.startup

import logging.Logger
import app.map3.GetVehiclesAndEtaInteractor

class GetAppDataInteractor(
    private val getVehiclesAndETAInteractor: GetVehiclesAndEtaInteractor,
) {

    suspend fun fetchData() {
        try {
            getVehiclesAndETAInteractor.update()
        } catch (e: Exception) {
            Logger.warn("----> GetAppDataInteractor failed... using hardcoded/saved car types!")
        }
    }
}
