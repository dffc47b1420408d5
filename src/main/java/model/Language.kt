package model

/**
 * A profile's language; value is the lower-case code the app keeps ("da", "en").
 */
enum class Language(val value: String) {
    DA("da"),
    EN("en")
}
