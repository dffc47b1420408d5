/*
 * Holds the shared user settings as an immutable record that Moshi maps from and to JSON. Each
 * @Json name matches its property name exactly. Every property is nullable and defaults to null,
 * so a key missing from the payload reads as null instead of causing an error. Callers must
 * therefore treat null as "not provided".
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some flags are typed as Int rather than Boolean, for example creditcardPaymentsEnabled and
 * bookingsOnLoyaltyCard. Their JSON values must be numbers, and any change to these types also
 * changes how existing payloads parse.
 */
@JsonClass(generateAdapter = true)
public data class CommonUserSettingsModel(
  @Json(name = "minimumAppVersion")
  public val minimumAppVersion: List<PhoneTypeModel>? = null,
  @Json(name = "airport")
  public val airport: List<AddressModel>? = null,
  @Json(name = "currentCampaignName")
  public val currentCampaignName: String? = null,
  @Json(name = "defaultRatingQuestionId")
  public val defaultRatingQuestionId: Int? = null,
  @Json(name = "addressRadius")
  public val addressRadius: Int? = null,
  @Json(name = "statusPollRate")
  public val statusPollRate: Int? = null,
  @Json(name = "minPrebookMinutes")
  public val minPrebookMinutes: Int? = null,
  @Json(name = "maxPrebookDays")
  public val maxPrebookDays: Int? = null,
  @Json(name = "creditcardPaymentsEnabled")
  public val creditcardPaymentsEnabled: Int? = null,
  @Json(name = "creditcardReserveAmount")
  public val creditcardReserveAmount: Double? = null,
  @Json(name = "loyaltyEnabled")
  public val loyaltyEnabled: Boolean? = null,
  @Json(name = "bookingsOnLoyaltyCard")
  public val bookingsOnLoyaltyCard: Int? = null,
  @Json(name = "loyaltyDiscountPercentage")
  public val loyaltyDiscountPercentage: Double? = null,
  @Json(name = "mobilePayMerchantId")
  public val mobilePayMerchantId: String? = null,
  @Json(name = "netAxeptMerchantId")
  public val netAxeptMerchantId: String? = null,
  @Json(name = "creditCardReservationActivated")
  public val creditCardReservationActivated: Boolean? = null,
  @Json(name = "isEarlyBirdEnabled")
  public val isEarlyBirdEnabled: Boolean? = null,
  @Json(name = "defaultTariffBlock")
  public val defaultTariffBlock: Int? = null,
)
