/*
 * Saves the display name through the older backend service. The full profile request is rebuilt
 * from the stored phone, pid, identifier, saved addresses and language. An exception is thrown
 * only for a body error with a positive number. Otherwise the profile is fetched again.
 */
package app.user

import app.auth.ProfileRepository
import app.repository.SavedAddressesRepository
import app.repository2.UserRepository
import dk.taltaren.sdk.api.backend.BackendService
import dk.taltaren.sdk.api.v2.requests.SaveUserProfileRequest
import dk.taltaren.sdk.api.v2.requests.UserProfile
import dk.taltaren.sdk.models.ErrorException

class SaveNameInteractor(
    private val backendService: BackendService,
    private val userManager: ProfileRepository,
    private val userRepository: UserRepository,
    private val savedAddressesRepo: SavedAddressesRepository,
    private val getUserProfileInteractor: GetUserProfileInteractor
) {
    suspend fun saveName(name: String) {
        val saveUserProfileRequest = SaveUserProfileRequest(
            userProfile = UserProfile(
                msisdn = "${userManager.getCountryCode()}${userManager.getPhoneNumber()}",
                pid = userRepository.getPid(),
                uniqueIdentifier = userManager.getUniqueIdentifier()
            ),
            name = name,
            primaryMail = null,
            secondaryMail = null,
            homeAddressID = savedAddressesRepo.getHome()?.addressID ?: 0,
            businessAddressID = savedAddressesRepo.getWork()?.addressID ?: 0,
            languageCode = userManager.getLanguageCode()
        )
        val response = backendService.saveUserProfile(saveUserProfileRequest).body()
        // A null body, a null error, or an errorNo of zero or less all fall through to the profile
        // reload.
        response?.let {
            if (response.error == null) return@let
            if (response.error.errorNo > 0) throw ErrorException(response.error)
        }
        getUserProfileInteractor.getUser()
    }
}
