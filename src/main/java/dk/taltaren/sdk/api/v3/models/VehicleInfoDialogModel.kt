/*
 * Holds the fields of a vehicle info dialog; every property is optional and defaults to null, and
 * each JSON key matches its property name.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleInfoDialogModel(

  @Json(name = "id")
  val id: Int? = null,

  @Json(name = "title")
  val title: String? = null,

  @Json(name = "content")
  val content: String? = null,

  @Json(name = "okButton")
  val okButton: String? = null,

  @Json(name = "hideButton")
  val hideButton: String? = null,

  @Json(name = "onboardingButton")
  val onboardingButton: String? = null
)
