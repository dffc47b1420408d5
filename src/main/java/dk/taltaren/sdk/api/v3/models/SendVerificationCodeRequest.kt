/*
 * Request body asking for a verification code to be sent to a phone; resendCode may stay null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendVerificationCodeRequest(
    @Json(name = "phone") val phone: PhoneModel,
    @Json(name = "resendCode") val resendCode: Boolean? = null
)
