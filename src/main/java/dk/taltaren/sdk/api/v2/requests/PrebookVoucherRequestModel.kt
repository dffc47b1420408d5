/*
 * Pairs a user profile and voucher code with a position and address id; only tripDateTime may be
 * null.
 */
package dk.taltaren.sdk.api.v2.requests

import androidx.annotation.Keep

@Keep
data class PrebookVoucherRequestModel(
        val userProfile: UserProfile,
        val voucherCode: String,
        val lat: Double,
        val lng: Double,
        val tripDateTime: String?,
        val addressId: Int
)
