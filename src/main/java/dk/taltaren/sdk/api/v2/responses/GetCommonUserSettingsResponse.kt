package dk.taltaren.sdk.api.v2.responses

import dk.taltaren.sdk.api.realmmodels.Error
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import x4.c_2

/**
 * Each property names its key explicitly in c_2, matching the property name. Flags keep their
 * received types: creditcardPaymentsEnabled is an Int while loyaltyEnabled is a Boolean, and
 * reserveAmount stays a String, so callers convert them themselves.
 */
data class GetCommonUserSettingsResponse (
        @field:c_2("error") val error: Error?,
        @field:c_2("currentCampaignName") val currentCampaignName: String?,
        @field:c_2("defaultRatingQuestionID") val defaultRatingQuestionID: Int,
        @field:c_2("addressRadius") val addressRadius: Int,
        @field:c_2("statusPollRate") val statusPollRate: Int,
        @field:c_2("minPrebookMinutes") val minPrebookMinutes: Int,
        @field:c_2("maxPrebookDays") val maxPrebookDays: Int,
        @field:c_2("minimumClientBuildNumberIphone") val minimumClientBuildNumberIphone: Int,
        @field:c_2("minimumClientBuildNumberAndroid") val minimumClientBuildNumberAndroid: Int,
        @field:c_2("creditcardPaymentsEnabled") val creditcardPaymentsEnabled: Int,
        @field:c_2("reserveAmount") val reserveAmount: String?,
        @field:c_2("loyaltyEnabled") val loyaltyEnabled: Boolean,
        @field:c_2("bookingsOnLoyaltyCard") val bookingsOnLoyaltyCard: Int,
        @field:c_2("loyaltyDiscountPercentage") val loyaltyDiscountPercentage: Int,
        @field:c_2("airport") val airport: List<StreetAddress>?,
        @field:c_2("mobilePayMerchantId") val mobilePayMerchantId: String?,
        @field:c_2("netAxeptMerchantId") val netAxeptMerchantId: String?
)
