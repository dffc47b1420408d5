/*
 * Holds four nullable fields that Moshi reads from and writes to JSON under the names in their
 * @Json annotations. Each defaults to null, so a key missing from the payload leaves that property
 * null.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CanUserAddCreditCardModel(
    @Json(name = "allow")
    val allow: Boolean? = null,
    @Json(name = "quarantineType")
    val quarantineType: QuarantineType? = null,
    @Json(name = "quarantineExpiration")
    val quarantineExpiration: LocalDateTime? = null,
    @Json(name = "quarantineDescription")
    val quarantineDescription: String? = null
) {
    @JsonClass(generateAdapter = false)
    enum class QuarantineType(val value: String){
        @Json(name = "CreditCardDisabled")
        CREDITCARDDISABLED("CreditCardDisabled"),
        @Json(name = "None")
        NONE("None"),
        @Json(name = "PrepaidSim")
        PREPAIDSIM("PrepaidSim"),
        @Json(name = "SecretSim")
        SECRETSIM("SecretSim")
    }
}
