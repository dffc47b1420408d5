package dk.taltaren.sdk.api.v3.apis

import dk.taltaren.sdk.api.v3.models.CreatePaymentRequest
import dk.taltaren.sdk.api.v3.models.CreatePaymentResponse
import dk.taltaren.sdk.api.v3.models.NetAxeptCallbackRequest
import dk.taltaren.sdk.api.v3.models.PaymentCardModel
import dk.taltaren.sdk.api.v3.models.PaymentRegisterModel
import dk.taltaren.sdk.api.v3.models.PaymentStoreModel

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Payment service. Every method except paymentRegisterPaymentCard is a suspend function that
 * performs the request when called. paymentRegisterPaymentCard returns a Call, which sends nothing
 * until execute() or enqueue(). A Call runs only once, so a retry needs clone().
 */
public interface PaymentApi {
  /**
   * Delete payment card
   * Delete payment card
   *
   * @param cardIndex Delete specified payment card
   * @return [Void]
   */
  @DELETE("paymentCard/{cardIndex}")
  @Headers("X-Operation-ID: Payment_deletePaymentCard")
  public suspend fun paymentDeletePaymentCard(@Path("cardIndex") cardIndex: Int): Response<Void>
  /**
   * Get Next payment OrderId
   * Get the next NetAxept PaymentOrderId.
   *
   * @return [kotlin.String]
   */
  @GET("nextPaymentOrderId/{paymentType}")
  @Headers("X-Operation-ID: Payment_getNextPaymentOrderId")
  public suspend fun paymentGetNextPaymentOrderId(@Path("paymentType") paymentType: Int): Response<kotlin.String>
  /**
   * User payment cards
   * Get user payment cards
   *
   * @return [List<PaymentCardModel>]
   */
  @GET("paymentCards")
  @Headers("X-Operation-ID: Payment_getPaymentCards")
  public suspend fun paymentGetPaymentCards(): Response<List<PaymentCardModel>>
  /**
   * NetAxept callback
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: Payment_netAxeptCallback",
    "Content-Type: application/json"
  )
  /**
   * Posts the NetAxept callback payload as JSON. The result is Void, so body() is always null and
   * only the status code tells whether the callback was accepted.
   */
  @POST("netAxeptCallback")
  public suspend fun paymentNetAxeptCallback(@Body request: NetAxeptCallbackRequest): Response<Void>
  /**
   * Add next payment
   * Add next payment
   *
   * @return [CreatePaymentResponse]
   */
  @Headers("X-Operation-ID: Payment_getNextPaymentOrderId")
  @POST("nextPayment")
  public suspend fun paymentPostNextPayment(@Body body: CreatePaymentRequest): Response<CreatePaymentResponse>
  /**
   * register payment card.
   * register payment card.
   *
   * @return [Call<PaymentRegisterModel>]
   */
  @Headers("X-Operation-ID: Payment_registerPaymentCard")
  @POST("paymentRegister")
  public fun paymentRegisterPaymentCard(): Call<PaymentRegisterModel>
  /**
   * store payment card
   * put saved payment card.
   *
   * @param transactionId TransactionKey
   * @param cardName name of Card
   * @return [PaymentStoreModel]
   */
  @Headers("X-Operation-ID: Payment_storeCard")
  @PUT("storeCard{transactionId}/{cardName}")
  public suspend fun paymentStoreCard(@Path("transactionId") transactionId: kotlin.String, @Path("cardName") cardName: kotlin.String): Response<PaymentStoreModel>
}
