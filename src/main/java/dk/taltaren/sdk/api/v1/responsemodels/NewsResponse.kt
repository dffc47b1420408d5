/*
 * Holds an optional error and an optional list of news ticker strings, both null unless given.
 */
package dk.taltaren.sdk.api.v1.responsemodels

data class NewsResponse(
        val error: dk.taltaren.sdk.api.realmmodels.Error? = null,
        val newsTickers: List<String>? = null
)
