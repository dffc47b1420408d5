/*
 * Fetches an access token on the IO dispatcher through AccessTokenManager and maps its outcome
 * onto this package's TokenResult. A thrown exception becomes a Failure that carries the
 * exception's message.
 */
package app.auth.token

import app.auth.AccessTokenManager
import dispatchers.AppDispatchers
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class GetAccessTokenInteractor(
    private val accessTokenManager: AccessTokenManager,
    private val appDispatchers: AppDispatchers,
    @ProcessLifetime private val coroutineScope: CoroutineScope,
) {
    fun clearToken() = accessTokenManager.clearToken()

    suspend fun getToken(username: String? = null, password: String? = null): TokenResult {
        val fetchResult = runCatching {
            withContext(coroutineScope.coroutineContext + appDispatchers.io) {
                accessTokenManager.fetch(username, password)
            }
        }
        // A thrown exception leaves getOrNull null, so the elvis branch below reports the
        // exception's message, or a fixed text when the message is null.
        return fetchResult.getOrNull()?.let { result ->
            when (result) {
                AccessTokenManager.TokenResult.Success -> TokenResult.Success
                is AccessTokenManager.TokenResult.Failed -> TokenResult.Failure(result.message ?: "Get token fail")
                is AccessTokenManager.TokenResult.Locked -> TokenResult.Locked(result.message ?: "")
            }
        } ?: TokenResult.Failure(fetchResult.exceptionOrNull()?.message ?: "Get token fail")
    }
}
