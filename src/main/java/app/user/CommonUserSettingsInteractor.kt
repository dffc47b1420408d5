/*
 * Fetches common user settings through safeApiCall on the IO dispatcher and returns that result
 * unchanged. When the call succeeds with a body, that body is copied into the settings repository
 * first.
 */
package app.user

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dispatchers.AppDispatchers
import app.repository2.AppSettingsRepo
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.CommonUserSettingsModel
import kotlinx.coroutines.withContext

class CommonUserSettingsInteractor(
    private val userApi: UserApi,
    private val appSettingsRepository: AppSettingsRepo,
    private val appDispatchers: AppDispatchers,
) {

    suspend fun updateSettings(): NetworkResult<CommonUserSettingsModel?> {
        val res = safeApiCall(
            dispatcher = appDispatchers.io,
            responseFunction = { userApi.userCommonUserSettings() })
        if (res is NetworkResult.Success) {
            res.value?.let {
                // The repository write is switched to the main dispatcher. A success carrying
                // null, or any failure, leaves the settings untouched.
                withContext(appDispatchers.main) { appSettingsRepository.updateSettings(it) }
            }
        }
        return res
    }
}
