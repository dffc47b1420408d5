/*
 * Payment card entry; Gson fills last4Digits from either the last4Digit or last4Digits JSON key.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName

data class Card(
    val cardName: String,
    val issuer: String,
    @SerializedName(value = "last4Digit", alternate = ["last4Digits"])
    val last4Digits: String,
    val cardIndex: Int
)
