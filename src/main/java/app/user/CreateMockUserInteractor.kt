/*
 * Creates a throwaway test user. It wipes the stored profile, the repository data and the session,
 * then requests a verification code for a random number with country code 45. Only if that
 * succeeds does it merge the phone details into the profile and save a fixed name. Any exception
 * is logged and swallowed, so callers get no result.
 */
package app.user

import logging.Logger
import app.auth.ProfileRepository
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v1.responsemodels.ProfileDetails
import dk.taltaren.sdk.api.v3.models.PhoneModel
import dk.taltaren.sdk.api.v3.models.SendVerificationCodeRequest
import kotlin.random.Random

@Suppress("TooGenericExceptionCaught")
class CreateMockUserInteractor(
    private val userManager: ProfileRepository,
    private val userRepository: UserRepository,
    private val initAnonymousUserInteractor: ClearSessionInteractor,
    private val createUserProfileInteractor: CreateUserProfileInteractor,
    private val getVerificationCodeInteractor: VerificationCodeInteractor,
    private val saveNameInteractor: SaveNameInteractor,
    private val getUserProfileInteractor: GetUserProfileInteractor
) {

    suspend fun createMockUser() {
        try {
            userManager.resetProfile()
            userRepository.clear()
            initAnonymousUserInteractor.clearSession()

            // The number is "10" followed by a random value from 1 to 9999 padded to six digits,
            // so 42 gives "10000042", that is 10000042. The range is 10000001 to 10009999.
            val randomPhoneModel = SendVerificationCodeRequest(
                PhoneModel(
                    45,
                    number = ("10" + Random.nextInt(1, 10000).toString().padStart(6, '0')).toLong()
                ),
                false
            )

            val result = getVerificationCodeInteractor.sendPhoneNumber(randomPhoneModel)
            // Any non-Success result ends here silently, leaving the profile, repository and
            // session already cleared.
            if (result !is VerificationCodeInteractor.VerificationResult.Success) return

            val profile = ProfileDetails().apply {
                phoneNumber = randomPhoneModel.phone.number.toString()
                countryCode = randomPhoneModel.phone.countryCode.toString()
                uniqueIdentifier = userManager.getUniqueIdentifier()
            }

            userManager.mergeProfileDetails(profile)
            saveNameInteractor.saveName("TEST Random")

        } catch (exception: Exception) {
            Logger.log(exception)
        }
    }
}
