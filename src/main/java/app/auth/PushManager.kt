/*
 * Stores the push token in private shared preferences and registers it with the user API.
 * saveToken writes the token. sendTokenToAPI later reads the token back through requestData and
 * sends it as an Android device registration, so the token must be saved first for the real value
 * to be sent.
 */
package app.auth

import android.content.Context
import dk.taltaren.sdk.api.v1.requestmodels.RegisterDeviceTokenRequest
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.RegisterForPushNotificationsRequest
import javax.inject.Provider

class PushManager(
    private val context: Context,
    private val userApi: UserApi,
    private val requestLazy: Provider<RegisterDeviceTokenRequest>
) {

    /**
     * On each read, asks the provider for a request object and fills in the currently stored
     * token.
     */
    private val requestData: RegisterDeviceTokenRequest
        get() {
            val request = requestLazy.get()
            request.deviceToken = loadToken()
            return request
        }

    private fun loadToken(): String? =
        context.getSharedPreferences("pushsettings", Context.MODE_PRIVATE)
            .getString(TOKEN_KEY, "")

    fun saveToken(token: String) {
        // apply() writes to disk in the background, but the preferences in memory update at once,
        // so a following loadToken sees the new token.
        context.getSharedPreferences("pushsettings", Context.MODE_PRIVATE)
            .edit()
            .putString(TOKEN_KEY, token)
            .apply()
    }

    suspend fun sendTokenToAPI() {
        val request = requestData
        // Registration failures are swallowed
        runCatching {
            userApi.userRegisterForPushNotifications(
                RegisterForPushNotificationsRequest(
                    RegisterForPushNotificationsRequest.DeviceType.ANDROID,
                    request.deviceToken
                )
            )
        }.onSuccess { }
            .onFailure { }
    }

    companion object {
        private const val TOKEN_KEY = "PushManager.TOKEN_KEY"
    }
}
