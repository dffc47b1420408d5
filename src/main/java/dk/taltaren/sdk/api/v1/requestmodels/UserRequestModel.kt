/*
 * Immutable request body holding MSISDN, uniqueIdentifier, languageCode and PID, each nullable but
 * passed explicitly.
 */
package dk.taltaren.sdk.api.v1.requestmodels

import com.google.gson.annotations.SerializedName

data class UserRequestModel (

    val MSISDN: String?,
    val uniqueIdentifier: String?,
    @SerializedName("languageCode")
    val languageCode: String?,
    val PID: String?
)
