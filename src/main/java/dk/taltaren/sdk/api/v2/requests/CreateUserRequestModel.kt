/*
 * Holds nullable user-creation fields; the annotations set their JSON keys, e.g. workAddressID is
 * sent as WorkAddressID.
 */
package dk.taltaren.sdk.api.v2.requests

import com.google.gson.annotations.SerializedName

data class CreateUserRequestModel(
    val MSISDN: String?,
    val uniqueIdentifier: String?,
    @SerializedName("languageCode")
    val languageCode: String?,
    val PID: String?,
    @SerializedName("homeAddressId")
    val homeAddressID: Int?,
    @SerializedName("WorkAddressID")
    val workAddressID: Int?
)
