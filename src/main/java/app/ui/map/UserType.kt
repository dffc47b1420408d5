/*
 * These are the values produced by Int.toUserType: 1 maps to USER, 3 to DEVELOPER, and every other
 * value to API.
 */
package app.ui.map

enum class UserType {
    USER, DEVELOPER, API
}
