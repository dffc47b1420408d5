/*
 * Gson reads Error and PID from capitalised or lowercase JSON keys; PID is declared non-null.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName
import dk.taltaren.sdk.api.realmmodels.Error

data class CreateUserProfileResponse(
    @SerializedName(value = "Error", alternate = ["error"])
    val Error: Error?,
    @SerializedName(value = "PID", alternate = ["pid"])
    val PID: String
)
