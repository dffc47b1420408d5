/*
 * Holds a vehicle list and a nullable error; Gson reads vehicleList from the JSON key
 * temaVogneList.
 */
package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error
import dk.taltaren.sdk.models.Vehicle
import com.google.gson.annotations.SerializedName

data class GetVehiclesResponse(
    @SerializedName("temaVogneList")
    val vehicleList: List<Vehicle>,
    val error: Error?
)
