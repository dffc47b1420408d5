/*
 * Bundles every input for creating a booking into one immutable value: profile, payment,
 * credentials, pickup and optional set-down address ids, timing, tokens and options.
 */
package dk.taltaren.sdk.api.v2.requests

/**
 * Nullable fields may be left null, and only buildNumber and useFreeBike have defaults, so every
 * other argument must be passed.
 */
data class CreateBookingRequestModel(
    val userProfile: UserProfile,
    val payment: PaymentRequestModel,
    val username: String,
    val password: String,
    val anonymousUser: Boolean,
    val personName: String?,
    val phoneNumber: String?,
    val note: String?,
    val referenceNo: String?,
    val themeList: String,
    val attributesList: String,
    val prebookDateTime: String?,
    val accountUserId: Int,
    val addressId: Int,
    val setDownAddressId: Int?,
    val unit: String,
    val companyName: String?,
    val buildNumber: String = "",
    val bookingToken: String,
    val fixPriceToken: String?,
    val passengerCount: Int?,
    val useAsLoyalty: Boolean,
    val voucherId: Int?,
    val etaFrom: Int?,
    val etaTo: Int?,
    val useFreeBike: Boolean = false,
    val themeVehicleId: Int
)
