/*
 * Holds only an optional Error, which Gson reads from key Error or error.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName
import dk.taltaren.sdk.api.realmmodels.Error

data class DeleteUserResponse(
    @SerializedName(value = "Error", alternate = ["error"])
    val error: Error?
)
