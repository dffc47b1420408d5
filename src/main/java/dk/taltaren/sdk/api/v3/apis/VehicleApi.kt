package dk.taltaren.sdk.api.v3.apis

import dk.taltaren.sdk.api.v3.models.VehicleMessageRequest
import dk.taltaren.sdk.api.v3.models.VehicleModel
import dk.taltaren.sdk.api.v3.models.VehiclePositionModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Vehicle service. lat and lng go into path segments as Double.toString() text unless a string
 * converter is registered. For example, 55.67 becomes "55.67", but 0.0001 becomes "1.0E-4".
 */
public interface VehicleApi {
  /**
   * Vehicle position
   * Get positions of the vehicle for a job
   *
   * @param jobId JobId to show from
   * @param count Numbers to show
   * @return [List<VehiclePositionModel>]
   */
  @GET("vehiclePosition/{jobId}/{count}")
  @Headers("X-Operation-ID: Vehicle_getVehiclePosition")
  public suspend fun vehicleGetVehiclePosition(@Path("jobId") jobId: Int, @Path("count") count: Int): Response<List<VehiclePositionModel>>
  /**
   * Get Vehicles
   * Get a list of vehicles near specified position
   *
   * @param lat Get vehicles by lat
   * @param lng Get vehicles by lng
   * @return [List<VehicleModel>]
   */
  @GET("vehicles/{lat}/{lng}")
  @Headers("X-Operation-ID: Vehicle_getVehicles")
  public suspend fun vehicleGetVehicles(@Path("lat") lat: kotlin.Double, @Path("lng") lng: kotlin.Double): Response<List<VehicleModel>>
  /**
   * Marks a vehicle message dialog as seen
   *
   * @param dialogKey key of the seen dialog
   * @return [Void]
   */
  @Headers("X-Operation-ID: Vehicle_getVehiclePosition")
  @POST("vehicleDialogSeen/{dialogKey}")
  public suspend fun vehiclePostDialogSeen(@Path("dialogKey") dialogKey: Int): Response<Void>
  /**
   * Send a message to vehicles
   * Sends a message to specified vehicles
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: Vehicle_sendVehicleMessage",
    "Content-Type: application/json"
  )
  /**
   * Posts to vehicleMessage, whereas InstantVehicleApi sends the same VehicleMessageRequest to
   * vehicleMessageClip; the target path depends on which service is used.
   */
  @POST("vehicleMessage")
  public suspend fun vehicleSendVehicleMessage(@Body request: VehicleMessageRequest): Response<Void>
}
