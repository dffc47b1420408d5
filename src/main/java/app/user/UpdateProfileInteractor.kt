/*
 * Sends a partial profile update through ProfileRepository on the io dispatcher. When the update
 * succeeds, it refreshes the user through GetUserProfileInteractor before reporting success.
 * Arguments left null are forwarded as null, and any non-success result is handed back to the
 * caller as it came.
 */
package app.user

import api.adapters.NetworkResult
import app.auth.ProfileRepository
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext

class UpdateProfileInteractor constructor(
    private val userManager: ProfileRepository,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val appDispatchers: AppDispatchers
) {
    suspend fun update(
        firstName: String? = null,
        surName: String? = null,
        secondaryMail: String? = null,
        homeAddressId: Int? = null,
        businessAddressId: Int? = null,
        receiptOnEmail: Boolean? = null,
        marketingPermission: Boolean? = null,
    ): NetworkResult<Unit> {
        return withContext(appDispatchers.io) {
            val updateProfileResponse = userManager.updateProfileDetails(
                firstName,
                surName,
                secondaryMail,
                homeAddressId,
                businessAddressId,
                receiptOnEmail,
                marketingPermission
            )
            when (updateProfileResponse) {
                is NetworkResult.Success -> {
                    val data = updateProfileResponse.value
                    // Whatever getUser returns is discarded, so the outcome reflects only the
                    // update call.
                    getUserProfileInteractor.getUser()
                    return@withContext NetworkResult.Success(Unit)
                }
                else -> {
                    // Non-success results are returned as the same object, only retyped to
                    // NetworkResult<Unit>.
                    @Suppress("UNCHECKED_CAST")
                    return@withContext updateProfileResponse as NetworkResult<Unit>
                }
            }
        }
    }
}
