package dk.taltaren.sdk.api.v1.responsemodels

/**
 * The device's own profile, kept as JSON in the app's preferences. Every field is null (profileId
 * 0) until set.
 */
class ProfileDetails {
    var profileId: Int = 0
    var uniqueIdentifier: String? = null
    var phoneNumber: String? = null
    var countryCode: String? = null
    var name: String? = null
    var email: String? = null
    var businessEmail: String? = null
}
