/*
 * Loads the user's profile from the user API and spreads it into local state. getUserProfile wraps
 * the request in safeApiCall, flags a 423 status as a blocked user and reacts to a changed
 * language code. getUser then saves a successful, non-null profile into the user repository and
 * fetches the TaxaNu profile last.
 */
package app.user

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import dispatchers.AppDispatchers
import app.auth.AccessTokenManager
import app.auth.ProfileRepository
import app.map3.GetVehiclesAndEtaInteractor
import app.repository2.UserRepository
import auth.UserBlocked
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.UserProfileModel
import kotlinx.coroutines.withContext
import mapper.TaxaNuProfileMapper

class GetUserProfileInteractor(
    private val userRepository: UserRepository,
    private val userApi: UserApi,
    private val appDispatchers: AppDispatchers,
    private val userTaxaNuProfileInteractor: UserTaxaNuProfileInteractor,
    private val userBlocked: UserBlocked,
    private val userManager: ProfileRepository,
    private val getVehiclesAndETAInteractor: GetVehiclesAndEtaInteractor,
    private val accessTokenManager: AccessTokenManager,
) {
    private suspend fun checkLanguageChanged(profileModel: UserProfileModel?) {
        // A null body, as on an error response, skips the language check.
        if (profileModel == null) return
        // Compares the stored language code with the server's. On a mismatch the server's profile
        // details are passed to updateProfileDetails, then the access token is refreshed and
        // vehicles and ETA are reloaded, in that order.
        if (userManager.getLanguageCode() != profileModel.languageCode.value) {
            userManager.updateProfileDetails(
                firstName = profileModel.firstName,
                surName = profileModel.surname,
                secondaryEmail = profileModel.secondaryEmail,
                homeAddressId = profileModel.homeAddress?.addressId,
                businessAddressId = profileModel.businessAddress?.addressId,
                receiveEmail = profileModel.receiptOnEmail,
                marketingPermission = profileModel.marketingPermission,
            )
            accessTokenManager.refreshAccessToken()
            getVehiclesAndETAInteractor.update()
        }
    }

    private suspend fun getNuProfile() {
        val res = userTaxaNuProfileInteractor.getTaxaNuProfile()
        if (res is NetworkResult.Success) {
            // A failed result, a null body or a mapping that yields null stops here without
            // touching the repository.
            val model = res.value ?: return
            val profile = with(TaxaNuProfileMapper) { model.map() } ?: return
            userRepository.updateTaxaNuProfile(profile)
        }
    }

    suspend fun getUser(): NetworkResult<Unit> {
        return withContext(appDispatchers.io) {
            val profile: NetworkResult<UserProfileModel?> =
                getUserProfile()
            when (profile) {
                is NetworkResult.Success -> {
                    profile.value?.let { profileModel ->
                        userRepository.saveProfile(profileModel)
                        userRepository.updateFromProfileModel(profileModel)
                        userRepository.savePid(profileModel.pid)
                        // getNuProfile needs to be on bottom so that we update userRepository AFTER line above.
                        runCatching { getNuProfile() }
                    }
                }
                else -> {}
            }
            // Success(Unit) is returned whatever the profile call's outcome. Failures fall into
            // the empty else branch, and TaxaNu errors are swallowed by runCatching.
            return@withContext NetworkResult.Success(Unit)
        }
    }

    suspend fun getUserProfile(): NetworkResult<UserProfileModel?> {
        return safeApiCall(
            dispatcher = appDispatchers.io,
            responseFunction = {
                val profileRequest = userApi.userGetUserProfile()
                if (profileRequest.code() == 423) {
                    // A 423 status triggers blocked-user handling, but the response still goes
                    // through the language check and is returned to safeApiCall.
                    userBlocked.handleBlockedUser()
                }
                checkLanguageChanged(profileModel = profileRequest.body())
                profileRequest
            }
        )
    }
}
