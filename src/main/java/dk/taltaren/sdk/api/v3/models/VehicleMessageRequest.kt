/*
 * Request body pairing a required integer job id with a required message text.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleMessageRequest(
  @Json(name = "jobId")
  val jobId: Int,
  @Json(name = "message")
  val message: String,
)
