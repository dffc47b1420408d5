package dk.taltaren.sdk.api.v1.requestmodels

/**
 * Request body that is encoded to Json: the language the themed car texts are asked in.
 */
class ThemeCarRequest {
    var languageCode: String? = null
}
