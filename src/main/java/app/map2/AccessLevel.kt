/*
 * Access tiers that Int.toAccessLevel maps numeric codes onto.
 */
package app.map2

enum class AccessLevel {
    USER,
    DEVELOPER,
    API
}
