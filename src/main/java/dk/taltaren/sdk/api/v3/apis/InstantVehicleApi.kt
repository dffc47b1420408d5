package dk.taltaren.sdk.api.v3.apis

import dk.taltaren.sdk.api.v3.models.VehicleMessageRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Posts to vehicleMessageClip; VehicleApi takes the same VehicleMessageRequest but posts it to
 * vehicleMessage.
 */
public interface InstantVehicleApi {
  /**
   * Send a message to vehicles from booked-clip
   * Sends a message to specified vehicles booked-clip
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: Vehicle_sendVehicleMessage",
    "Content-Type: application/json"
  )
  @POST("vehicleMessageClip")
  public suspend fun vehicleSendVehicleMessage(@Body request: VehicleMessageRequest): Response<Void>
}
