/*
 * Declares a Retrofit service for address data: addresses near a coordinate, news tickers for a
 * location and pickup time, and free-text address search. Each method is a suspend call that
 * returns a Retrofit Response, so callers must check success and read the body themselves.
 */
package dk.taltaren.sdk.api.v3.apis

import dk.taltaren.sdk.api.v3.models.AddressModel

import java.time.LocalDateTime

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method sends an X-Operation-ID header naming its operation. Search puts its string and
 * flag into URL path segments, while the other two send query parameters.
 */
public interface AddressApi {
  /**
   * nearby Address
   * Nearby Address
   *
   * @return [List<AddressModel>]
   */
  @GET("nearbyAddress")
  @Headers("X-Operation-ID: Address_getNearbyAddress")
  public suspend fun addressGetNearbyAddress(
    @Query("lat") lat: Double,
    @Query("lng") lng: Double,
    @Query("isSetDownAddress") isSetDownAddress: Boolean,
    @Query("precision") precision: Int,
  ): Response<List<AddressModel>>
  /**
   * news ticker
   * news ticker
   *
   * @return [List<kotlin.String>]
   */
  @GET("newsTickers")
  @Headers("X-Operation-ID: Address_getNewsTickers")
  public suspend fun addressGetNewsTickers(
    @Query("lat") lat: Double,
    @Query("lng") lng: Double,
    @Query("pickupDtm") pickupDtm: LocalDateTime,
  ): Response<List<kotlin.String>>
  /**
   * Address
   * Search Address
   *
   * @param searchString search string to match
   * @return [List<AddressModel>]
   */
  @GET("searchAddress/{searchString}/{isSetdownAddress}")
  @Headers("X-Operation-ID: Address_searchAddress")
  public suspend fun addressSearchAddress(
    @Path("searchString") searchString: kotlin.String,
    @Path("isSetdownAddress") isSetdownAddress: Boolean,
  ): Response<List<AddressModel>>
}
