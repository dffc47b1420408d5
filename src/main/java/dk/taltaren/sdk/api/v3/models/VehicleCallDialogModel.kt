/*
 * Holds an id and six string properties that are read from and written to JSON under the names
 * given in @Json; all seven are nullable and default to null, so an object lacking any of them
 * still deserializes.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleCallDialogModel(
        @field:Json(name = "id")
        val id: Int? = null,

        @field:Json(name = "title")
        val title: String? = null,

        @field:Json(name = "content")
        val content: String? = null,

        @field:Json(name = "callButton")
        val callButton: String? = null,

        @field:Json(name = "callNumber")
        val callNumber: String? = null,

        @field:Json(name = "okButton")
        val okButton: String? = null,

        @field:Json(name = "hideButton")
        val hideButton: String? = null
)
