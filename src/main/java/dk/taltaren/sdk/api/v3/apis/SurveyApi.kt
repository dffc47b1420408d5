package dk.taltaren.sdk.api.v3.apis

import dk.taltaren.sdk.api.v3.models.SendSurveyRequest
import dk.taltaren.sdk.api.v3.models.SurveyModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Survey service. surveyGetBookingWithoutRating returns a bare Int, so it needs a registered
 * converter that can read a plain number body.
 */
public interface SurveyApi {
  /**
   * get bookings without rating
   * get bookings without rating
   *
   * @return [kotlin.Int]
   */
  @GET("bookingWithoutRating")
  @Headers("X-Operation-ID: Survey_getBookingWithoutRating")
  public suspend fun surveyGetBookingWithoutRating(): Response<kotlin.Int>
  /**
   * get survey
   * Get survey
   *
   * @return [SurveyModel]
   */
  @GET("survey")
  @Headers("X-Operation-ID: Survey_getSurvey")
  public suspend fun surveyGetSurvey(): Response<SurveyModel>
  /**
   * Send Survey
   * Send a survey
   *
   * @param request survey model
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: Survey_sendSurvey",
    "Content-Type: application/json"
  )
  /**
   * Void result: only the status code shows whether the survey was accepted.
   */
  @POST("survey")
  public suspend fun surveySendSurvey(@Body request: SendSurveyRequest): Response<Void>
}
