/*
 * Selectable option mapped by Gson, with an id, label text, icon URLs for normal and selected
 * states and a requiredComment flag; every field is nullable with null default.
 */
package dk.taltaren.sdk.api.v2.responses

import com.google.gson.annotations.SerializedName

data class Choice(
    @SerializedName(value = "id")
    val id: Int? = null,
    @SerializedName(value = "requiredComment")
    val requiredComment: Boolean? = null,
    @SerializedName(value = "text")
    val text: String? = null,
    @SerializedName(value = "urlIconNormal")
    val urlIconNormal: String? = null,
    @SerializedName(value = "urlIconSelected")
    val urlIconSelected: String? = null
)
