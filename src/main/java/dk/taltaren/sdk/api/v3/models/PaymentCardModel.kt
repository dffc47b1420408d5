/*
 * Holds one payment card as read from or written to JSON, with every field optional and null when
 * its key is absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCardModel(
    @Json(name = "cardName")
    val cardName: String? = null,
    @Json(name = "issuer")
    val issuer: String? = null,
    @Json(name = "last4Digit")
    val last4Digit: String? = null,
    @Json(name = "cardIndex")
    val cardIndex: Int? = null
)
