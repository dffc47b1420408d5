package dk.taltaren.sdk.api.v3.apis

import dk.taltaren.sdk.api.v3.models.AddOnModel
import dk.taltaren.sdk.api.v3.models.BookingModel
import dk.taltaren.sdk.api.v3.models.CreateBookingRequest
import dk.taltaren.sdk.api.v3.models.EstimateFixPriceRequest
import dk.taltaren.sdk.api.v3.models.EstimatedFixPriceModel
import dk.taltaren.sdk.api.v3.models.IsBikeFreeResponse
import dk.taltaren.sdk.api.v3.models.PrebookVoucherModel
import dk.taltaren.sdk.api.v3.models.PrebookVoucherRequest
import dk.taltaren.sdk.api.v3.models.ReceiptModel
import dk.taltaren.sdk.api.v3.models.bookingclip.BookingClip

import java.time.LocalDateTime

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Booking service. jobId is sent as a plain Int path segment. The LocalDateTime in
 * bookingIsBikeFree goes through a registered string converter if one exists. Otherwise it is sent
 * as toString(), which is ISO-8601 local time with no zone or offset. The state string is
 * percent-encoded into its path segment.
 */
public interface BookingApi {
  /**
   * get addOns
   * get addOns
   *
   * @return [List<AddOnModel>]
   */
  @GET("addOns")
  @Headers("X-Operation-ID: Booking_addOns")
  public suspend fun bookingAddOns(): Response<List<AddOnModel>>
  /**
   * Cancel booking
   * Cancel a booking
   *
   * @param jobId Cancel specified booking
   * @return [Void]
   */
  @DELETE("booking/{jobId}")
  @Headers("X-Operation-ID: Booking_cancelBooking")
  public suspend fun bookingCancelBooking(@Path("jobId") jobId: Int): Response<Void>
  /**
   * Cancel bookingClip
   * Cancel a bookingClip
   *
   * @param jobId Cancel specified bookingClip
   * @return [Void]
   */
  @DELETE("bookingClip/{jobId}")
  @Headers("X-Operation-ID: Booking_cancelBooking")
  public suspend fun bookingClipCancelBooking(@Path("jobId") jobId: Int): Response<Void>
  /**
   * Get bookingClip
   * Get a bookingClip
   *
   * @param jobId Get specified bookingClip
   * @return [BookingClip]
   */
  @GET("bookingClip/{jobId}")
  public suspend fun bookingClipGetBooking(@Path("jobId") jobId: Int): Response<BookingClip>
  /**
   * create new booking
   * Create a new booking
   *
   * @param request Booking model
   * @return [BookingModel]
   */
  @Headers(
    "X-Operation-ID: Booking_createBooking",
    "Content-Type: application/json"
  )
  /**
   * This Content-Type header is applied to the request body in place of the media type the
   * converter sets, so the converter must still serialize CreateBookingRequest as JSON for the two
   * to agree.
   */
  @POST("booking")
  public suspend fun bookingCreateBooking(@Body request: CreateBookingRequest): Response<BookingModel>
  /**
   * Estimate fixed price
   * Estimate fixed price
   *
   * @return [EstimatedFixPriceModel]
   */
  @Headers(
    "X-Operation-ID: Booking_estimateFixPrice",
    "Content-Type: application/json"
  )
  /**
   * The Response is returned even on a non-2xx status, so callers check isSuccessful before
   * reading body(), which is null on failure.
   */
  @POST("estimateFixPrice")
  public suspend fun bookingEstimateFixPrice(@Body request: EstimateFixPriceRequest): Response<EstimatedFixPriceModel>
  /**
   * booking
   * Get a booking
   *
   * @param jobId Get specified booking
   * @return [BookingModel]
   */
  @GET("booking/{jobId}")
  @Headers("X-Operation-ID: Booking_getBooking")
  public suspend fun bookingGetBooking(@Path("jobId") jobId: Int): Response<BookingModel>
  /**
   * Get bookings
   * Get bookings based on state
   *
   * @param state get bookings with specified state
   * @return [List<BookingModel>]
   */
  @GET("bookings/{state}")
  @Headers("X-Operation-ID: Booking_getBookingsForUser")
  public suspend fun bookingGetBookingsForUser(@Path("state") state: kotlin.String): Response<List<BookingModel>>
  /**
   * Get receipt
   * Get receipt
   *
   * @param jobId Get receipt for this job
   * @return [ReceiptModel]
   */
  @GET("receipt/{jobId}")
  @Headers("X-Operation-ID: Booking_getReceipt")
  public suspend fun bookingGetReceipt(@Path("jobId") jobId: Int): Response<ReceiptModel>
  /**
   * Is Bike Free
   * Is Bike Free
   *
   * @param pickupDateTime Is bike free
   * @return [IsBikeFreeResponse]
   */
  @GET("isBikeFree")
  @Headers("X-Operation-ID: Booking_isBikeFree")
  public suspend fun bookingIsBikeFree(@Query("pickupDateTime") pickupDateTime: LocalDateTime): Response<IsBikeFreeResponse>
  /**
   * Prebook vouchers
   * Prebook vouchers
   *
   * @param request prebook vouchers
   * @return [PrebookVoucherModel]
   */
  @Headers(
    "X-Operation-ID: Booking_prebookVoucher",
    "Content-Type: application/json"
  )
  /**
   * On a failing status body() is null and errorBody() holds the server payload, as with the other
   * JSON POSTs here.
   */
  @POST("prebookVoucher")
  public suspend fun bookingPrebookVoucher(@Body request: PrebookVoucherRequest): Response<PrebookVoucherModel>
}
