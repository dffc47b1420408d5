/*
 * Answers OkHttp authentication challenges by refreshing the stored access token and returning a
 * copy of the failed request with the new token, or null to stop retrying. Only tokens whose
 * stored role is CLOUD, LIMBO or ANONYMOUS are refreshed. The refresh runs under a lock on this
 * authenticator, so concurrent challenges run one at a time. A 423 response also clears the token
 * and reports a blocked user.
 */
package auth

import logging.Logger
import app.auth.AccessTokenManager
import model.AccountType
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val accessTokenManager: AccessTokenManager,
                         private val userBlocked: UserBlocked): Authenticator {

    private fun addAuthHeader(request: Request, accessToken: String, tokenType: String): Request {
        return request.newBuilder()
            .header("Authorization", "$tokenType $accessToken")
            .build()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val previousAccessToken =
            accessTokenManager.getStoredAccessToken() ?: run {
                Logger.log("No access token")
                return null
            }

        val type = accessTokenManager.getStoredRole()

        // Any other role, including null, returns here without refreshing.
        if (type != AccountType.CLOUD && type != AccountType.LIMBO && type != AccountType.ANONYMOUS) {
            Logger.log("Token should not be refreshed if it's a user token")
            return null
        }
        Logger.log("Previous token")
        synchronized(this) {
            val accessTokenAfterRefresh: String? = accessTokenManager.refreshAccessToken()

            // This check comes after the refresh call, so a 423 still triggers a refresh before
            // the token is cleared.
            if (response.code == 423) {
                accessTokenManager.clearToken()
                userBlocked.handleBlockedUser()
            }

            Logger.log("New Access token")

            // A null or unchanged token falls through to null, which makes OkHttp stop and deliver
            // the failed response.
            if (accessTokenAfterRefresh != null && previousAccessToken != accessTokenAfterRefresh) {
                // Retry the request with a new access token
                return addAuthHeader(
                    response.request,
                    accessTokenAfterRefresh,
                    accessTokenManager.getStoredTokenType() ?: "bearer"
                )
            }

        }
        return null
    }

}
