package dk.taltaren.sdk.api.v1.requestmodels

/**
 * Request body that is encoded to Json: the profile's identifier, phone number and country code.
 */
class SaveProfileRequest {
    var uniqueIdentifier: String? = null
    var phoneNumber: String? = null
    var countryCode: String? = null
}
