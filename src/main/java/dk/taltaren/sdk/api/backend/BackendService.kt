/*
 * Declares the backend HTTP API for Retrofit, which generates the implementation. Each method maps
 * to one relative apiV2 path, builds the request from its annotated parameters and decodes the
 * reply. Suspend methods send the request when called and return Response wrappers, whose status
 * and body the caller must check. Methods returning Call send nothing until execute or enqueue is
 * invoked. Body objects are serialised by the converter configured on the Retrofit instance, while
 * Query, Field and Path values are sent under the key in the annotation, not under the Kotlin
 * parameter name.
 */
package dk.taltaren.sdk.api.backend

import converters.WrappedIn

import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v1.requestmodels.MessageDriverRequest
import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest
import dk.taltaren.sdk.api.v1.requestmodels.ReceiptRequest
import dk.taltaren.sdk.api.v1.requestmodels.RegisterDeviceTokenRequest
import dk.taltaren.sdk.api.v1.requestmodels.SearchAddressRequest
import dk.taltaren.sdk.api.v1.requestmodels.ValidateCodeRequest
import dk.taltaren.sdk.api.v1.responsemodels.DeviceRegistrationResponse
import dk.taltaren.sdk.api.v1.responsemodels.FixedPriceResponse
import dk.taltaren.sdk.api.v1.responsemodels.MessageDriverResponse
import dk.taltaren.sdk.api.v1.responsemodels.NewsResponse
import dk.taltaren.sdk.api.v1.responsemodels.PaymentUserResponse
import dk.taltaren.sdk.api.v1.responsemodels.RegisterPaymentResponse
import dk.taltaren.sdk.api.v1.responsemodels.ResendVerificationCode
import dk.taltaren.sdk.api.v1.responsemodels.StoreCardResponse
import dk.taltaren.sdk.api.v1.responsemodels.VerificationCode
import dk.taltaren.sdk.api.v1.responsemodels.VerificationResponse
import dk.taltaren.sdk.api.v2.requests.CancelBookingRequest
import dk.taltaren.sdk.api.v2.requests.ChangePhoneNumberRequest
import dk.taltaren.sdk.api.v2.requests.CreateBookingRequestModel
import dk.taltaren.sdk.api.v2.requests.CreateUserProfileRequest
import dk.taltaren.sdk.api.v2.requests.FixedPriceRequest
import dk.taltaren.sdk.api.v2.requests.GetLoyaltyCardRequest
import dk.taltaren.sdk.api.v2.requests.GetNearbyAddressRequest
import dk.taltaren.sdk.api.v2.requests.GetSurveyRequest
import dk.taltaren.sdk.api.v2.requests.GetVehiclesRequest
import dk.taltaren.sdk.api.v2.requests.LoginTaxaNuRequest
import dk.taltaren.sdk.api.v2.requests.LogoffTaxaNuRequest
import dk.taltaren.sdk.api.v2.requests.NewsTickerRequestModel
import dk.taltaren.sdk.api.v2.requests.PrebookVoucherRequestModel
import dk.taltaren.sdk.api.v2.requests.ReSendMailVerificationRequest
import dk.taltaren.sdk.api.v2.requests.RestoreUserProfileActivateRequest
import dk.taltaren.sdk.api.v2.requests.RestoreUserProfileRequest
import dk.taltaren.sdk.api.v2.requests.SaveUserProfileRequest
import dk.taltaren.sdk.api.v2.requests.SendSurveyRequest
import dk.taltaren.sdk.api.v2.requests.StartLoyaltyRequest
import dk.taltaren.sdk.api.v2.requests.VehicleDialogSeenRequest
import dk.taltaren.sdk.api.v2.responses.CancelBookingResponse
import dk.taltaren.sdk.api.v2.responses.CardsResponse
import dk.taltaren.sdk.api.v2.responses.CreateBookingResponse
import dk.taltaren.sdk.api.v2.responses.CreateUserProfileResponse
import dk.taltaren.sdk.api.v2.responses.DeleteUserResponse
import dk.taltaren.sdk.api.v2.responses.FreeBikeResponse
import dk.taltaren.sdk.api.v2.responses.GetCommonUserSettingsResponse
import dk.taltaren.sdk.api.v2.responses.GetJobPosResponse
import dk.taltaren.sdk.api.v2.responses.GetLoyaltyCardResponse
import dk.taltaren.sdk.api.v2.responses.GetUserProfileResponse
import dk.taltaren.sdk.api.v2.responses.GetVehiclesResponse
import dk.taltaren.sdk.api.v2.responses.JobResponse
import dk.taltaren.sdk.api.v2.responses.JobWithoutRatingResponse
import dk.taltaren.sdk.api.v2.responses.JobsResponse
import dk.taltaren.sdk.api.v2.responses.LoginTaxaNuResponse
import dk.taltaren.sdk.api.v2.responses.NextPaymentOrderIdResponse
import dk.taltaren.sdk.api.v2.responses.PrebookVoucherResponse
import dk.taltaren.sdk.api.v2.responses.ReSendMailVerificationResponse
import dk.taltaren.sdk.api.v2.responses.ReceiptResponse
import dk.taltaren.sdk.api.v2.responses.RestoreUserProfileActivateResponse
import dk.taltaren.sdk.api.v2.responses.RestoreUserProfileResponse
import dk.taltaren.sdk.api.v2.responses.SaveUserProfileResponse
import dk.taltaren.sdk.api.v2.responses.SendSurveyResponse
import dk.taltaren.sdk.api.v2.responses.StartLoyaltyResponse
import dk.taltaren.sdk.api.v2.responses.SurveyResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit resolves them against the path of the base URL.
 * Retrofit also requires that base URL to end in a slash.
 */
interface BackendService {
    /**
     * A non-2xx reply does not throw here. It comes back as a Response with a null body and the
     * server text in errorBody, so callers check isSuccessful first. Network failures still throw
     * out of the suspension.
     */
    @POST("apiV2/sendVerificationCode")
    suspend fun sendVerificationCode(@Body phoneNumberRequest: PhoneNumberRequest): Response<VerificationCode>

    @POST("apiV2/validateVerificationCode")
    suspend fun postCode(@Body codeRequest: ValidateCodeRequest): Response<VerificationResponse>

    @POST("apiV2/reSendVerificationCode")
    suspend fun postResendVerificationCode(@Body phoneNumberRequest: PhoneNumberRequest): Response<ResendVerificationCode>

    /**
     * Returns an unstarted Call, so nothing is sent until execute or enqueue. A Call can run only
     * once, so a retry needs clone().
     */
    @POST("apiV2/newsTickers")
    fun getNews(@Body request: NewsTickerRequestModel) : Call<NewsResponse>

    @POST("apiV2/getVehicles")
    fun getVehicles(@Body request: GetVehiclesRequest) : Call<GetVehiclesResponse>

    @POST("apiV2/registerForPushNotifications")
    fun registerDeviceToken(@Body request: RegisterDeviceTokenRequest) : Call<DeviceRegistrationResponse>

    @POST("apiV2/prebookVoucher")
    fun postVoucher(@Body requestModel: PrebookVoucherRequestModel) : Call<PrebookVoucherResponse>

    /**
     * Every argument is required and non-null, and each value is URL-encoded into the query
     * string. A jobId of 42, for example, is sent as jobId=42.
     */
    @GET("apiV2/getJob")
    suspend fun getJob(@Query("pid") pid: String,
                       @Query("uniqueIdentifier") uniqueIdentifier: String,
                       @Query("msisdn") msisdn: String,
                       @Query("languageCode") languageCode: String,
                       @Query("jobId") jobId: Long): Response<JobResponse>

    /**
     * The phoneNumber argument is sent under the msisdn key, and latestJobPos is sent as decimal
     * text.
     */
    @GET("apiV2/getJobPos")
    suspend fun getJobPos(@Query("pid") pid: String,
                       @Query("uniqueIdentifier") uniqueIdentifier: String,
                       @Query("msisdn") phoneNumber: String,
                       @Query("jobId") jobId: Long,
                       @Query("latestJobPos") latestJobPos: Int
    ): Response<GetJobPosResponse>

    @POST("apiV2/sendVehicleMessage")
    fun postMessageDriver(@Body messageDriverRequest: MessageDriverRequest) : Call<MessageDriverResponse>

    @POST("apiV2/cancelBooking")
    suspend fun postCancelBooking(@Body cancelBookingRequest: CancelBookingRequest) : Response<CancelBookingResponse>

    @GET("apiV2/getJobWithoutRating")
    suspend fun getJobWithoutRating(@Query("pid") pid: String,
                                @Query("uniqueIdentifier") uniqueIdentifier: String,
                                @Query("msisdn") phoneNumber: String): Response<JobWithoutRatingResponse>

    /**
     * type is sent as an integer, and allStatuses is sent under the showAllLogs key as true or
     * false.
     */
    @GET("apiV2/getJobs")
    suspend fun getJobs(@Query("pid") pid: String,
                        @Query("uniqueIdentifier") uniqueIdentifier: String,
                        @Query("msisdn") msisdn: String,
                        @Query("languageCode") languageCode: String,
                        @Query("type") type: Int,
                        @Query("showAllLogs") allStatuses: Boolean): Response<JobsResponse>

    /**
     * Builds exactly the same request as getJobs, with the same path, keys and value types. Which
     * jobs come back therefore depends only on the arguments passed, not on which of the two
     * methods is called.
     */
    @GET("apiV2/getJobs")
    suspend fun getOldJobs(@Query("pid") pid: String,
                        @Query("uniqueIdentifier") uniqueIdentifier: String,
                        @Query("msisdn") msisdn: String,
                        @Query("languageCode") languageCode: String,
                        @Query("type") type: Int,
                        @Query("showAllLogs") allStatuses: Boolean): Response<JobsResponse>

    /**
     * Retrofit hands method annotations to its converter factories, so the WrappedIn key is
     * visible to whichever converter builds the List<StreetAddress>. Because the method returns a
     * Call, the request goes out only on execute or enqueue.
     */
    @WrappedIn("myStreetNameNumberCol")
    @POST("apiV2/searchAddress")
    fun getSearchAddresses(@Body searchAddressRequest: SearchAddressRequest): Call<List<StreetAddress>>

    /**
     * Uses the same WrappedIn key and the same List<StreetAddress> result shape as
     * getSearchAddresses.
     */
    @WrappedIn("myStreetNameNumberCol")
    @POST("apiV2/getNearbyAddress")
    fun getNearbyAddresses(@Body nearbyAddress: GetNearbyAddressRequest): Call<List<StreetAddress>>

    @POST("apiV2/getReceiptByJob")
    suspend fun getReceipt(@Body receiptRequest: ReceiptRequest): Response<ReceiptResponse>

    /**
     * prebookDateTime is passed through as text, so its format is whatever the caller builds.
     * Retrofit only URL-encodes it.
     */
    @GET("apiV2/isBikeFree")
    suspend fun getBikeFree(@Query("prebookDateTime") prebookDateTime: String): Response<FreeBikeResponse>

    /**
     * Form-encoded, so the body is key=value pairs joined by & and uses the annotation keys.
     * userToken is therefore sent as customerId and telephoneNumber as orderNumber. With amount
     * 100 and storeCard true, the body contains amount=100&storeCard=true.
     */
    @POST("apiV2/payment/register")
    @FormUrlEncoded
    fun registerPayment(@Field("customerId") userToken: String,
                        @Field("orderNumber") telephoneNumber: String,
                        @Field("amount") amount: Int,
                        @Field("storeCard") storeCard: Boolean) : Call<RegisterPaymentResponse>

    /**
     * Same endpoint and parameters as getPaymentUser, but returned as a Call for callers that are
     * not running in a coroutine.
     */
    @GET("apiV2/getPaymentUserToken")
    fun getPaymentUserNonCoroutine(@Query("uniqueIdentifier") uniqueIdentifier: String,
                                   @Query("password") password: String,
                                   @Query("username") username: String): Call<PaymentUserResponse>

    @GET("apiV2/getPaymentUserToken")
    suspend fun getPaymentUser(@Query("uniqueIdentifier") uniqueIdentifier: String,
                               @Query("password") password: String,
                               @Query("username") username: String): Response<PaymentUserResponse>

    /**
     * All five values go into a form-encoded body rather than a serialised object, and none of
     * them may be null.
     */
    @POST("apiV2/createPaymentUser")
    @FormUrlEncoded
    suspend fun createPaymentUser(@Field("uniqueIdentifier") uniqueIdentifier: String,
                                  @Field("email") email: String,
                                  @Field("password") password: String,
                                  @Field("name") name: String,
                                  @Field("username") username: String): Response<PaymentUserResponse>

    /**
     * Get payment cards from backend for a specific user
     */
    @GET("apiV2/getPaymentCards")
    suspend fun getCards(@Query("uniqueIdentifier") uniqueIdentifier: String, @Query("userToken") userToken: String): Response<CardsResponse>

    /**
     * Get cards from the cloud
     */
    @GET("apiV2/getCloudPaymentCards")
    suspend fun getCloudCards(@Query("uniqueIdentifier") uniqueIdentifier: String,
                              @Query("msisdn") msisdn: String,
                              @Query("pid") pid: String): Response<CardsResponse>

    /**
     * Path values are URL-encoded before they are substituted. The transactionId argument fills
     * {orderId}, and a cardName containing spaces is percent-encoded within its segment.
     */
    @PUT("apiV2/payment/{orderId}/{cardName}/storecard")
    suspend fun storeCard(@Path("orderId") transactionId: String, @Path("cardName") cardName: String): Response<StoreCardResponse>

    /**
     * Gets the current settings for a user
     */
    @GET("apiV2/commonUserSettings")
    suspend fun getCommonUserSettings(@Query("pid") pid: String,
                                      @Query("uniqueIdentifier") uniqueIdentifier : String,
                                      @Query("msisdn") phoneNumber: String): Response<GetCommonUserSettingsResponse>

    @POST("apiV2/createUserProfile")
    suspend fun createUserProfile(@Body request: CreateUserProfileRequest) : Response<CreateUserProfileResponse>

    @POST("apiV2/saveUserProfile")
    suspend fun saveUserProfile(@Body request: SaveUserProfileRequest): Response<SaveUserProfileResponse>

    /**
     * Uses the uppercase keys MSISDN and IP, unlike the lowercase msisdn used by other calls. Keys
     * are sent exactly as written, so this spelling is what reaches the server.
     */
    @GET("apiV2/getUserProfile")
    suspend fun getUserProfile(@Query("pid") pid: String,
                               @Query("uniqueIdentifier") uniqueIdentifier: String,
                               @Query("MSISDN") phoneNumber: String,
                               @Query("IP") ip: String): Response<GetUserProfileResponse>

    @POST("apiV2/getLoyaltyCard")
    suspend fun getLoyaltyCard(@Body request: GetLoyaltyCardRequest): Response<GetLoyaltyCardResponse>

    @POST("apiV2/loginTaxaNu")
    suspend fun loginTaxaNu(@Body requestModel: LoginTaxaNuRequest): Response<LoginTaxaNuResponse>

    /**
     * The reply is decoded into the same LoginTaxaNuResponse model that loginTaxaNu uses.
     */
    @POST("apiV2/logoffTaxaNu")
    suspend fun logoffTaxaNu(@Body requestModel: LogoffTaxaNuRequest): Response<LoginTaxaNuResponse>

    /* Survey related calls */
    @POST("apiV2/getSurvey")
    suspend fun getSurvey(@Body requestModel: GetSurveyRequest) : Response<SurveyResponse>

    @POST("apiV2/sendSurvey")
    suspend fun sendSurvey(@Body requestModel: SendSurveyRequest) : Response<SendSurveyResponse>
    /* End of survey related calls*/

    @POST("apiV2/vehicleDialogSeen")
    suspend fun vehicleDialogSeen(@Body request: VehicleDialogSeenRequest)

    @POST("apiV2/estimateFixPriceAmount")
    suspend fun getFixedPrice(@Body requestModel: FixedPriceRequest): Response<FixedPriceResponse>

    /**
     * The reply is decoded into the VerificationCode model that sendVerificationCode also returns.
     */
    @POST("apiV2/changeUserProfilePhoneNumber")
    suspend fun updateUserPhoneNumber(@Body request: ChangePhoneNumberRequest): Response<VerificationCode>

    /**
     * A DELETE with no body, so the identity travels only in the query string. It uses the
     * uppercase MSISDN key, as getUserProfile does.
     */
    @DELETE("apiV2/deleteUserProfile")
    suspend fun deleteUserProfile(
        @Query("pid") pid: String,
        @Query("uniqueIdentifier") uniqueIdentifier: String,
        @Query("MSISDN") phoneNumber: String
    ): Response<DeleteUserResponse>

    /**
     * uniqueIdentifier is nullable, and Retrofit leaves out a query parameter whose value is null.
     * Passing null therefore sends only userToken and cardIndex. The method has no return type, so
     * no status object reaches the caller, and as a suspend call Retrofit raises HttpException on
     * a non-2xx reply.
     */
    @DELETE("apiV2/deletePaymentCard")
    suspend fun deletePaymentCard(
        @Query("userToken") userToken: String,
        @Query("uniqueIdentifier") uniqueIdentifier: String?,
        @Query("cardIndex") cardIndex: Int
    )

    @POST("apiV2/restoreUserProfile")
    suspend fun restoreUserProfile(@Body request: RestoreUserProfileRequest): Response<RestoreUserProfileResponse>

    @POST("apiV2/restoreUserProfileActivate")
    suspend fun restoreUserProfileActivate(@Body request: RestoreUserProfileActivateRequest): Response<RestoreUserProfileActivateResponse>

    @POST("apiV2/startLoyaltyProgram")
    suspend fun startLoyaltyProgram(@Body request: StartLoyaltyRequest): Response<StartLoyaltyResponse>

    /**
     * Uses the uppercase PID key, unlike the pid used elsewhere, and sends paymentType as decimal
     * text.
     */
    @GET("apiV2/getNextPaymentOrderId")
    suspend fun getNextPaymentOrderId(@Query("PID") pid: String,
                                      @Query("uniqueIdentifier") uniqueIdentifier: String,
                                      @Query("paymentType") paymentType: Int): Response<NextPaymentOrderIdResponse>

    @POST("apiV2/createBooking")
    suspend fun createBooking(@Body request: CreateBookingRequestModel): Response<CreateBookingResponse>

    @POST("apiV2/reSendMailVerification")
    suspend fun reSendMailVerification(@Body request: ReSendMailVerificationRequest): Response<ReSendMailVerificationResponse>
}
