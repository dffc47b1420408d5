package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import com.google.gson.annotations.SerializedName

/**
 * Each property names its key explicitly in SerializedName, matching the property name. Flags keep their
 * received types: creditcardPaymentsEnabled is an Int while loyaltyEnabled is a Boolean, and
 * reserveAmount stays a String, so callers convert them themselves.
 */
data class GetCommonUserSettingsResponse (
        @field:SerializedName("error") val error: Error?,
        @field:SerializedName("currentCampaignName") val currentCampaignName: String?,
        @field:SerializedName("defaultRatingQuestionID") val defaultRatingQuestionID: Int,
        @field:SerializedName("addressRadius") val addressRadius: Int,
        @field:SerializedName("statusPollRate") val statusPollRate: Int,
        @field:SerializedName("minPrebookMinutes") val minPrebookMinutes: Int,
        @field:SerializedName("maxPrebookDays") val maxPrebookDays: Int,
        @field:SerializedName("minimumClientBuildNumberIphone") val minimumClientBuildNumberIphone: Int,
        @field:SerializedName("minimumClientBuildNumberAndroid") val minimumClientBuildNumberAndroid: Int,
        @field:SerializedName("creditcardPaymentsEnabled") val creditcardPaymentsEnabled: Int,
        @field:SerializedName("reserveAmount") val reserveAmount: String?,
        @field:SerializedName("loyaltyEnabled") val loyaltyEnabled: Boolean,
        @field:SerializedName("bookingsOnLoyaltyCard") val bookingsOnLoyaltyCard: Int,
        @field:SerializedName("loyaltyDiscountPercentage") val loyaltyDiscountPercentage: Int,
        @field:SerializedName("airport") val airport: List<StreetAddress>?,
        @field:SerializedName("mobilePayMerchantId") val mobilePayMerchantId: String?,
        @field:SerializedName("netAxeptMerchantId") val netAxeptMerchantId: String?
)
