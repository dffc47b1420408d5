/*
 * Holds the client id and secret sent with every token request.
 */
package app.auth

class ClientCredentials(
    val clientId: String,
    val clientSecret: String
)
