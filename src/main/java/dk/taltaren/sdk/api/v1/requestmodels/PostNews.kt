/*
 * Request body with language, trip date-time text, LAT, LONG and a unique identifier, all
 * nullable.
 */
package dk.taltaren.sdk.api.v1.requestmodels

data class PostNews(var language: String? = null,
                    var tripDateTime: String? = null,
                    var LAT: Double?= null,
                    var uniqueIdentifier: String? = null,
                    var LONG: Double?= null)
