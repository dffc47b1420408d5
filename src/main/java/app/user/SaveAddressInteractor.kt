/*
 * Sends a profile update that sets the home and work address ids with a language taken from the
 * stored code, using safeApiCall on the IO dispatcher. The profile is reloaded through
 * GetUserProfileInteractor only on success, and the raw result is returned either way.
 */
package app.user

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.auth.ProfileRepository
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.UpdateUserProfileRequest
import model.Language
import dispatchers.AppDispatchers

class SaveAddressInteractor(
    private val userApi: UserApi,
    private val userManager: ProfileRepository,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val appDispatchers: AppDispatchers
) {
    suspend fun updateAddress(homeAddressId: Int? = null, workAddressId: Int? = null): NetworkResult<Void> {
        val profileRequest = UpdateUserProfileRequest(
            homeAddressId = homeAddressId,
            businessAddressId = workAddressId,
            languageCode = if (userManager.getLanguageCode() == "da") Language.DA else Language.EN
        )
        val result = safeApiCall(appDispatchers.io) { userApi.userUpdateUserProfile(profileRequest) }
        // Refresh the cached profile once the update went through
        if (result is NetworkResult.Success) {
            getUserProfileInteractor.getUser()
        }
        return result
    }
}
