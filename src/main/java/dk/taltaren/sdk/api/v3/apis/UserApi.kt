package dk.taltaren.sdk.api.v3.apis

import errors.ErrorBody

import dk.taltaren.sdk.api.v3.models.CommonUserSettingsModel
import dk.taltaren.sdk.api.v3.models.CreateUserProfileRequest
import dk.taltaren.sdk.api.v3.models.LoyaltyCardModel
import dk.taltaren.sdk.api.v3.models.PasswordRequest
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.RegisterForPushNotificationsRequest
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import dk.taltaren.sdk.api.v3.models.TaxaNuLogInRequest
import dk.taltaren.sdk.api.v3.models.TaxaNuProfileModel
import dk.taltaren.sdk.api.v3.models.UpdateUserProfileRequest
import dk.taltaren.sdk.api.v3.models.UserProfileModel
import dk.taltaren.sdk.api.v3.models.UserRoleModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * User account service. Email, pid, verifyGuid and verification codes travel as path segments,
 * which Retrofit percent-encodes. Characters such as '/', '?' and '#' in them stay inside one
 * segment.
 */
public interface UserApi {
  /**
   * get commonUserSettings
   * get commonUserSettings
   *
   * @return [CommonUserSettingsModel]
   */
  @GET("commonUserSettings")
  @Headers("X-Operation-ID: User_commonUserSettings")
  public suspend fun userCommonUserSettings(): Response<CommonUserSettingsModel>
  /**
   * create user profile
   * create user profile
   *
   * @param user profile to create
   * @return [kotlin.String]
   */
  @Headers(
    "X-Operation-ID: User_createUserProfile",
    "Content-Type: application/json"
  )
  /**
   * The created profile comes back as a String body, so reading it needs a converter for a bare
   * String; on failure body() is null.
   */
  @POST("userProfile")
  public suspend fun userCreateUserProfile(@Body user: CreateUserProfileRequest): Response<kotlin.String>
  /**
   * disable userprofile
   * disable account
   *
   * @return [Void]
   */
  @DELETE("userProfile")
  @Headers("X-Operation-ID: User_disableUserProfile")
  public suspend fun userDisableUserProfile(): Response<Void>
  /**
   * check mail availability
   * check mail availability
   *
   * @param email mail to check
   * @return [Void]
   */
  @GET("emailAvailability/{email}")
  @Headers("X-Operation-ID: User_emailAvailability")
  public suspend fun userEmailAvailability(@Path("email") email: kotlin.String): Response<Void>
  /**
   * role for the given mail
   * role for the given mail
   *
   * @param email mail to find role
   * @return [UserRoleModel]
   */
  @GET("mailUserRole/{email}")
  @Headers("X-Operation-ID: User_emailUserRole")
  public suspend fun userEmailUserRole(@Path("email") email: kotlin.String): Response<UserRoleModel>
  /**
   * get userProfile
   * get userProfile
   *
   * @return [UserProfileModel]
   */
  @GET("userProfile")
  @Headers("X-Operation-ID: User_getUserProfile")
  public suspend fun userGetUserProfile(): Response<UserProfileModel>
  /**
   * get linked user profile
   * get linked profile information.
   *
   * @return [TaxaNuProfileModel]
   */
  @GET("taxaNuProfile")
  @Headers("X-Operation-ID: User_gettaxaNuProfile")
  public suspend fun userGettaxaNuProfile(): Response<TaxaNuProfileModel>
  /**
   * get loyaltyCard
   * get LoyaltyCard information.
   *
   * @return [LoyaltyCardModel]
   */
  @GET("loyaltyCard")
  @Headers("X-Operation-ID: User_loyaltyCard")
  public suspend fun userLoyaltyCard(): Response<LoyaltyCardModel>
  /**
   * adds a test loyaltyCard
   * adds a loyaltyCard to user, just for testing.
   *
   * @param tripCount Set Volume
   * @return [LoyaltyCardModel]
   */
  @Headers("X-Operation-ID: User_loyaltyCreateTestCard")
  @POST("loyaltyTestCard/{tripCount}")
  public suspend fun userLoyaltyCreateTestCard(@Path("tripCount") tripCount: kotlin.Int): Response<LoyaltyCardModel>
  /**
   * enable/disable loyaltyProgram
   *
   * @param enableDisable enable / disable Program
   * @return [Void]
   */
  @Headers("X-Operation-ID: User_loyaltyProgram")
  @POST("loyaltyProgram/{enableDisable}")
  public suspend fun userLoyaltyProgram(@Path("enableDisable") enableDisable: kotlin.Boolean): Response<Void>
  /**
   * role for the given pid
   * role for the given pid
   *
   * @param pid pid to find role
   * @return [UserRoleModel]
   */
  @GET("pidUserRole/{pid}")
  @Headers("X-Operation-ID: User_pidUserRole")
  public suspend fun userPidUserRole(@Path("pid") pid: kotlin.String): Response<UserRoleModel>
  /**
   * register for push notifications
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: User_registerForPushNotifications",
    "Content-Type: application/json"
  )
  /**
   * Void result: whether the push registration took effect is known only from the status code.
   */
  @POST("registerForPushNotifications")
  public suspend fun userRegisterForPushNotifications(@Body request: RegisterForPushNotificationsRequest): Response<Void>
  /**
   * resend email
   * resend email
   *
   * @return [Void]
   */
  @Headers("X-Operation-ID: User_resendMailVerification")
  @POST("resendMailVerification/{email}")
  public suspend fun userResendMailVerification(@Path("email") email: kotlin.String): Response<Void>
  /**
   * reset password
   * reset password on email.
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: User_resetPassword",
    "Content-Type: application/json"
  )
  /**
   * userResetPassword and userSetPassword both send PasswordRequest and differ only in path, so
   * the endpoint chosen decides what the same body means.
   */
  @POST("resetPassword")
  public suspend fun userResetPassword(@Body request: PasswordRequest): Response<Void>
  /**
   * send verification code
   * sends a verification code.
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: User_sendVerificationCode",
    "Content-Type: application/json"
  )
  /**
   * Pairs with userValidateVerificationCode, which takes the received code as a path segment and
   * the phone as a JSON body.
   */
  @POST("sendVerificationCode")
  public suspend fun userSendVerificationCode(@Body request: SendVerificationCodeRequest): Response<Void>
  /**
   * set password
   * Override your password.
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: User_setPassword",
    "Content-Type: application/json"
  )
  /**
   * Overrides the current password; the result is Void, so only the status code shows whether it
   * was applied.
   */
  @POST("setPassword")
  public suspend fun userSetPassword(@Body request: PasswordRequest): Response<Void>
  /**
   * login
   * Logs a user in to the linked account.
   *
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: User_taxaNuLogin",
    "Content-Type: application/json"
  )
  /**
   * Login to the linked account returns Void; the linked profile is read separately through
   * userGettaxaNuProfile.
   */
  @POST("taxaNuLogin")
  public suspend fun userTaxaNuLogin(@Body request: TaxaNuLogInRequest): Response<Void>
  /**
   * logout
   * Logs a user out of the linked account.
   *
   * @return [Void]
   */
  @Headers("X-Operation-ID: User_taxaNuLogout")
  @POST("taxaNuLogout")
  public suspend fun userTaxaNuLogout(): Response<Void>
  /**
   * update user profile
   * update user profile
   *
   * @param userProfile Update profile
   * @return [Void]
   */
  @Headers(
    "X-Operation-ID: User_updateUserProfile",
    "Content-Type: application/json"
  )
  /**
   * Void result: the updated profile is not echoed back, and userGetUserProfile reads the current
   * state.
   */
  @PUT("userProfile")
  public suspend fun userUpdateUserProfile(@Body userProfile: UpdateUserProfileRequest): Response<Void>
  /**
   * validate verification code
   * validate code.
   *
   * @param verificationCode verify code
   * @param phone phoneNumber
   * @return [ErrorBody]
   */
  @Headers(
    "X-Operation-ID: User_validateVerificationCode",
    "Content-Type: application/json"
  )
  /**
   * This call mixes a path segment and a JSON body. The code is percent-encoded into the path
   * while PhoneModel is serialized as the body. The result is typed ErrorBody, so even a
   * successful response is decoded into that type.
   */
  @POST("validateVerificationCode/{verificationCode}")
  public suspend fun userValidateVerificationCode(@Path("verificationCode") verificationCode: kotlin.String, @Body phone: PhoneModel): Response<ErrorBody>
  /**
   * verify mail.
   * verify email.
   *
   * @param verifyGuid enter verifyGuid
   * @return [kotlin.String]
   */
  @Headers("X-Operation-ID: User_verifyMail")
  @POST("verifyMail/{verifyGuid}")
  public suspend fun userVerifyMail(@Path("verifyGuid") verifyGuid: kotlin.String): Response<kotlin.String>
  /**
   * verify password.
   * verify password on verification code.
   *
   * @param verifyGuid enter verification code
   * @return [kotlin.String]
   */
  @Headers("X-Operation-ID: User_verifyPassword")
  @POST("verifyPassword/{verifyGuid}")
  public suspend fun userVerifyPassword(@Path("verifyGuid") verifyGuid: kotlin.String): Response<kotlin.String>
}
