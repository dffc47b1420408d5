/*
 * Holds a company's name, address, phone and cvr as nullable strings, each null by default so any
 * JSON key may be absent.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxaCompanyModel(

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "phone")
    val phone: String? = null,

    @Json(name = "cvr")
    val cvr: String? = null
)
