package model

/**
 * The role the back end gives an account; it arrives as the token's and the profile's role.
 */
enum class AccountType {
    ANONYMOUS,
    CLOUD,
    LIMBO,
    EXTERNALPARTNER,
    APIPARTNER,
    ADMIN
}
