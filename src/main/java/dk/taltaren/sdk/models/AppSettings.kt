/*
 * Immutable holder for app settings, with equality and copy generated by the data class.
 */
package dk.taltaren.sdk.models

import dk.taltaren.sdk.api.realmmodels.StreetAddress

data class AppSettings(
    val minimumPrebookingMinutes: Int,
    val maximumPrebookingDays: Int,
    val creditCardPaymentsEnabled: Boolean,
    val reserveAmount: Int,
    val loyaltyEnabled: Boolean,
    val loyaltyDiscountPercentage: Int,
    val ratingQuestingId: Int,
    val bookingsOnLoyaltyCard: Int,
    val currentCampaignName: String?,
    val airports: List<StreetAddress>?,
    val mobilePayMerchantId: String?,
    val netAxeptMerchantId: String?
)
