package auth

import app.auth.AccessTokenManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(private val accessTokenManager: AccessTokenManager): Interceptor {

    private fun addAuthHeader(request: Request, accessToken: String, tokenType: String): Request {
        return request.newBuilder()
            .header("Authorization", "$tokenType $accessToken")
            .build()
    }

    /**
     * Every request gets an Authorization header. A missing token leaves the value part empty, and
     * a missing stored token type makes the scheme "bearer".
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            addAuthHeader(chain.request(), accessTokenManager.getStoredAccessToken() ?: "", accessTokenManager.getStoredTokenType() ?: "bearer")
        )

}
