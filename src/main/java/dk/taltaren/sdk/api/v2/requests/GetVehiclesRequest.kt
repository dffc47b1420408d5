/*
 * Bundles a position and language code with an optional user profile; only lat, lng and
 * languageCode must be given.
 */
package dk.taltaren.sdk.api.v2.requests

import androidx.annotation.Keep

@Keep
data class GetVehiclesRequest(
        val userProfile: UserProfile? = null,
        val lat: Double,
        val lng: Double,
        val languageCode: String,
        val addressId: Int = 0,
        val attributesList: String? = "",
        val fixedPrice: Boolean = false
)
