/*
 * Obtains, stores and refreshes access tokens through AuthApi, keeping the latest token as JSON in
 * SharedPreferences under the key "token". fetch runs a password login on the IO dispatcher, while
 * refreshAccessToken makes its blocking network call on the caller's thread. Both network paths
 * lock on this instance, so a login and a refresh never overlap. Each stored-value getter parses
 * the saved JSON again, and clearToken removes it.
 */
package app.auth

import android.content.SharedPreferences
import androidx.core.content.edit
import dispatchers.AppDispatchers
import app.dispatchers.unwrapResponse
import auth.UserBlocked
import com.squareup.moshi.Moshi
import dk.taltaren.sdk.api.v3.apis.AuthApi
import dk.taltaren.sdk.api.v3.models.AccessToken
import dk.taltaren.sdk.api.v3.models.AccessTokenJsonAdapter
import dk.taltaren.sdk.models.TokenErrorJsonAdapter
import kotlinx.coroutines.withContext
import model.AccountType
import java.util.Locale

class AccessTokenManager(
    private val authApi: AuthApi,
    private val userManager: ProfileRepository,
    private val appDispatchers: AppDispatchers,
    private val preferences: SharedPreferences,
    private val moshi: Moshi,
    private val userBlocked: UserBlocked,
    private val clientCredentials: ClientCredentials
) {
    /**
     * Both adapters are built on first use and reused for every later parse or write.
     */
    private val accessTokenAdapter = lazy {
        AccessTokenJsonAdapter(moshi)
    }
    private val tokenErrorAdapter = lazy {
        TokenErrorJsonAdapter(moshi)
    }

    /**
     * Makes a blocking call while holding this instance's lock, so it must run off the main
     * thread, which fetch ensures. A successful response is saved before Success is returned. HTTP
     * 423 maps to Locked and any other failure maps to Failed. Both carry the server's error
     * description when the error body parses, and null otherwise.
     */
    private fun passwordLogin(
        uniqueIdentifier: String?,
        clientId: String?,
        clientSecret: String?,
        languageCode: String?,
        username: String?,
        password: String?
    ): TokenResult = synchronized(this) {
        val response =
            authApi.passwordToken(
                clientId = clientId,
                clientSecret = clientSecret,
                uniqueIdentifier = uniqueIdentifier,
                language = languageCode,
                username = username,
                password = password
            ).execute()

        if (response.isSuccessful) {
            val token = response.body()!!
            storeToken(token)
        }
        if (response.isSuccessful)
            return@synchronized TokenResult.Success
        if (response.code() == 423)
            return@synchronized TokenResult.Locked(
                try { tokenErrorAdapter.value.fromJson(response.errorBody()?.string() ?: "")?.errorDescription } catch (e: Exception) { null }
            )
        return@synchronized TokenResult.Failed(
            try { tokenErrorAdapter.value.fromJson(response.errorBody()?.string() ?: "")?.errorDescription } catch (e: Exception) { null }
        )
    }

    private fun getStoredRefreshToken(): String? {
        return loadStoredToken()?.refreshToken
    }

    /**
     * With no saved token, the getString default goes to the parser. Any exception from parsing is
     * caught and becomes null, so callers get null instead of a crash.
     */
    private fun loadStoredToken(): AccessToken? {
        val storedToken: String = preferences.getString("token", "")!!
        return try {
            accessTokenAdapter.value.fromJson(storedToken)
        } catch (e: Exception) {
            null
        }
    }

    private fun storeToken(token: AccessToken) {
        val preferencesEditor: SharedPreferences.Editor = preferences.edit()
        preferencesEditor.putString("token", accessTokenAdapter.value.toJson(token))
        preferencesEditor.apply()
    }

    /**
     * Uses the same lock as login. With no saved refresh token it returns null from the method
     * without calling the server. A successful response replaces the stored token, and HTTP 423
     * clears it and reports the blocked user before the response is unwrapped for the result.
     */
    private fun refreshToken(): AccessToken? {
        return synchronized(this) {
            val token = getStoredRefreshToken() ?: return null
            val response = authApi.refreshToken(
                refreshToken = token,
                clientId = clientCredentials.clientId,
                clientSecret = clientCredentials.clientSecret,
                language = userManager.getLanguageCode(),
                uniqueIdentifier = userManager.getUniqueIdentifier()
            ).execute()
            if (response.isSuccessful) {
                val token: AccessToken = response.body()!!
                storeToken(token)
            }
            if (response.code() == 423) {
                clearToken()
                userBlocked.handleBlockedUser()
                TokenResult.Locked(
                    try { tokenErrorAdapter.value.fromJson(response.errorBody()?.string() ?: "")?.errorDescription } catch (e: Exception) { null }
                )
            }
            response.unwrapResponse()
        }
    }

    fun clearToken() {
        preferences.edit {
            remove("token")
        }
    }

    /**
     * Username and password default to null. The language sent is "da" when the default locale's
     * language starts with "da" and "en" otherwise, so "da" gives "da" and "de" gives "en".
     */
    suspend fun fetch(
        username: String? = null,
        password: String? = null
    ): TokenResult = withContext(appDispatchers.io) {
        passwordLogin(
            userManager.getUniqueIdentifier(),
            clientCredentials.clientId,
            clientCredentials.clientSecret,
            with(Locale.getDefault().language) {
                if (startsWith("da")) "da" else "en"
            },
            username,
            password
        )
    }

    fun getStoredAccessToken(): String? {
        return loadStoredToken()?.accessToken
    }

    fun getStoredTokenType(): String? {
        return loadStoredToken()?.tokenType
    }

    fun getStoredRole(): AccountType? {
        return loadStoredToken()?.role
    }

    /**
     * Does the refresh request on the calling thread and returns the refreshed access token, or
     * null when refreshToken yields nothing.
     */
    fun refreshAccessToken(): String? {
        return refreshToken()?.accessToken
    }

    companion object {}

    sealed class TokenResult {
        class Locked(val message: String?) : TokenResult()

        class Failed(val message: String?) : TokenResult()

        object Success : TokenResult()
    }
}
