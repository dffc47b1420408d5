/*
 * Disables the signed-in user's profile on the server. Only when that succeeds does it clear the
 * locally held session, profile and repository data, on the main dispatcher. A failed call is
 * returned without any local change.
 */
package app.user

import api.adapters.NetworkResult
import api.adapters.safeApiCall
import app.auth.AccessTokenManager
import app.auth.ProfileRepository
import app.repository2.CardRepo
import app.repository2.JobsRepository
import app.repository2.UserRepository
import app.repository2.VoucherRepo
import app.user.session.RestoreUserMailStore
import dk.taltaren.sdk.api.v3.apis.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUserInteractor(
    private val userManager: ProfileRepository,
    private val userRepository: UserRepository,
    private val cardRepository: CardRepo,
    private val voucherRepo: VoucherRepo,
    private val jobsRepository: JobsRepository,
    private val userApi: UserApi,
    private val storeSignupNameInteractor: SignupNameStore2,
    private val storeSignupEmailInteractor: TempSignupEmailStore,
    private val restoreUserSaveMailInteractor: RestoreUserMailStore,
    private val accessTokenManager: AccessTokenManager,

    ) {

    suspend fun deleteUser(): NetworkResult<Unit> {
        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            userApi.userDisableUserProfile()
        }

        if (result is NetworkResult.Success) {
            // The cleanup steps run in sequence on Dispatchers.Main, starting with the profile's
            // identifier and logout before the repositories are cleared.
            withContext(Dispatchers.Main) {
                userManager.ensureUniqueIdentifier()
                userManager.onLogout()
                userManager.refresh()
                userManager.resetProfile()
                userManager.resetProfile()
                cardRepository.invalidate()
                // After invalidating, the card list is replaced with an empty mutable list.
                cardRepository.updateCards(mutableListOf())
                voucherRepo.clear()
                jobsRepository.clear()
                accessTokenManager.fetch()
                userRepository.clear()
                // Temporary signup and restore values are cleared: the email and restore mail are
                // set to null, and the signup name to an empty string.
                storeSignupEmailInteractor.saveTempSignupEmail(null)
                storeSignupNameInteractor.saveSignupName("")
                restoreUserSaveMailInteractor.saveRestoreUserMail(null)
            }
        }

        // The empty response body is replaced by Unit; every other result is passed on unchanged
        return when (result) {
            is NetworkResult.Success -> NetworkResult.Success(Unit)
            else -> @Suppress("UNCHECKED_CAST") (result as NetworkResult<Unit>)
        }
    }
}
