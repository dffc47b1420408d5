package dk.taltaren.sdk.api.v3.apis

import dk.taltaren.sdk.api.v3.models.AccessToken

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Token service on the v3 base: an OAuth2-style form-encoded `POST token`. A success answers an
 * [AccessToken]; a failure answers a TokenError body (423 when the user is blocked). Both calls
 * return a Call, run with execute(). Null fields are left out of the form, so an anonymous
 * password grant sends no username or password.
 */
public interface AuthApi {
  @FormUrlEncoded
  @POST("token")
  public fun passwordToken(
    @Field("client_id") clientId: String?,
    @Field("client_secret") clientSecret: String?,
    @Field("uniqueIdentifier") uniqueIdentifier: String?,
    @Field("language") language: String?,
    @Field("username") username: String?,
    @Field("password") password: String?,
    @Field("grant_type") grantType: String = "password"
  ): Call<AccessToken>

  @FormUrlEncoded
  @POST("token")
  public fun refreshToken(
    @Field("refresh_token") refreshToken: String?,
    @Field("client_id") clientId: String?,
    @Field("client_secret") clientSecret: String?,
    @Field("language") language: String?,
    @Field("uniqueIdentifier") uniqueIdentifier: String?,
    @Field("grant_type") grantType: String = "refresh_token"
  ): Call<AccessToken>
}
