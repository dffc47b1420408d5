/*
 * Holds a receipt's title, field list and company, all optional and null by default, for JSON
 * mapping through Moshi.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptModel(
    @Json(name = "fieldList")
    val fieldList: List<ReceiptFieldModel>? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "company")
    val company: TaxaCompanyModel? = null
)
