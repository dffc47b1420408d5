/*
 * Creates a user profile on the backend and then updates local state, by one of two paths.
 * createWith sends credentials, name, phone and preferred language through the v3 UserApi. On
 * success it stores the returned pid, requests an access token and identifies the user to
 * analytics. run builds a v2 request from the stored profile and saved addresses. It maps a
 * positive backend error number to a UiState, and otherwise stores any pid, saves the name,
 * refreshes and identifies the user.
 */
package app.user

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.auth.ProfileRepository
import app.auth.token.GetAccessTokenInteractor
import analytics.AnalyticsHelper
import dispatchers.AppDispatchers
import app.map3.GetVehiclesAndEtaInteractor
import app.repository.SavedAddressesRepository
import app.repository2.UserRepository
import app.startup.GetAppSettingsInteractor
import dk.taltaren.sdk.api.backend.BackendService
import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.CreateUserProfileRequest
import dk.taltaren.sdk.api.v3.models.PhoneModel

class CreateUserProfileInteractor(
    private val userApi: UserApi,
    private val backendService: BackendService,
    private val userManager: ProfileRepository,
    private val userRepository: UserRepository,
    private val savedAddressesRepo: SavedAddressesRepository,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val saveNameInteractor: SaveNameInteractor,
    private val getAppSettingsInteractor: GetAppSettingsInteractor,
    private val analyticsHelper: AnalyticsHelper,
    private val getVehiclesAndETAInteractor: GetVehiclesAndEtaInteractor,
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
    private val appDispatchers: AppDispatchers
) {

    suspend fun createWith(
        userName: String,
        password: String,
        firstName: String,
        countryCode: Int,
        number: Long,
        lastName: String,
    ): NetworkResult<String> {
        // The wrapped result is returned as is, so a failed create returns without touching local
        // state.
        val response = safeApiCall(dispatcher = appDispatchers.io) {
            userApi.userCreateUserProfile(
                CreateUserProfileRequest(
                    userName,
                    password,
                    firstName,
                    PhoneModel(countryCode, number),
                    userManager.getPreferredLanguage(),
                    lastName
                )
            )
        }

        if (response is NetworkResult.Success) {
            // The pid is the success value; the non-null assertion requires a Success to carry
            // one.
            userRepository.savePid(response.value!!)

            // The token is requested with the same credentials once the profile exists, and its
            // result is not used here.
            getAccessTokenInteractor.getToken(userName, password)

            // This runs after savePid, so getPid yields the pid just stored.
            analyticsHelper.identifyUser(userManager.getFullPhoneNumber(), userRepository.getPid())
        }

        return response
    }

    suspend fun run(): UiState {
        // A missing home or work address is sent as address id 0.
        val request = dk.taltaren.sdk.api.v2.requests.CreateUserProfileRequest(
            userManager.getPhoneNumber(),
            userManager.getCountryCode(),
            userManager.getUniqueIdentifier(),
            userManager.getLanguageCode(),
            savedAddressesRepo.getHome()?.addressID ?: 0,
            savedAddressesRepo.getWork()?.addressID ?: 0
        )
        val result = backendService.createUserProfile(request)
        val r = result.body()
        // A null body leaves both error and pid null, so the code falls through to the save and
        // refresh steps.
        val error = r?.Error
        // An errorNo of zero or below counts as no error. A listed code picks its UiState, any
        // other positive code gives UiStateRetry, and nothing after this block runs.
        if (error != null && error.errorNo > 0) {
            return when (error.errorNo) {
                82002 -> UiState.UiStateEmpty
                82019 -> UiState.UiStateLocked
                20052 -> UiState.UiStateOffline
                82003 -> UiState.UiStateContent
                40050 -> UiState.UiStateExpired
                82004 -> UiState.UiStateError
                82039 -> UiState.UiStateLoading
                82038 -> UiState.UiStateIdle
                82037 -> UiState.UiStateSuccess
                else -> UiState.UiStateRetry
            }
        }
        val pid = r?.PID
        // Without a pid, the previously stored one is kept and is the one passed to identifyUser
        // below.
        if (pid != null) {
            userRepository.savePid(pid)
        }
        // The name save and these refreshes run only after the pid step. The save needs a stored
        // user id and sends the user's name.
        userManager.getUserID()?.also { saveNameInteractor.saveName(userManager.name) }
        // Profile, settings and vehicles are refreshed one after another, in this order.
        getUserProfileInteractor.getUser()
        getAppSettingsInteractor.getSettings()
        getVehiclesAndETAInteractor.update()
        analyticsHelper.identifyUser(userManager.getFullPhoneNumber(), userRepository.getPid())

        return UiState.UiStateTimeout
    }
}
