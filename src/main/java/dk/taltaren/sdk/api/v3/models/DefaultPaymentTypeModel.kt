package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.PaymentType

/**
 * Default Payment Type
 */
@JsonClass(generateAdapter = true)
data class DefaultPaymentTypeModel(

    @Json(name = "addOns")
    val addOns: List<Int>? = null,

    @Json(name = "paymentType")
    val paymentType: PaymentType? = null,

    @Json(name = "creditCardCardIndex")
    val creditCardCardIndex: Int? = null,

    @Json(name = "taxaNuUserName")
    val taxaNuUserName: String? = null,

    @Json(name = "taxaNuPassword")
    val taxaNuPassword: String? = null,

    @Json(name = "taxaNuReference")
    val taxaNuReference: String? = null,

    @Json(name = "taxaNuAccountUserId")
    val taxaNuAccountUserId: Int? = null,

    @Json(name = "fixedPrice")
    val fixedPrice: Boolean? = null,

    @Json(name = "loyalty")
    val loyalty: Boolean? = null
)
