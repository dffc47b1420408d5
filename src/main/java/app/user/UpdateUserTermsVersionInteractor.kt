/*
 * Sends a profile update carrying the marketing permission, plus the terms version when one is
 * given, and reduces the outcome to Success or Failure.
 */
package app.user

import dk.taltaren.sdk.api.v3.apis.UserApi
import dk.taltaren.sdk.api.v3.models.UpdateUserProfileRequest

class UpdateUserTermsVersionInteractor constructor(
    private val userApi: UserApi
) {
    sealed class Result{
        object Success: Result()
        class Failure(val message: String?): Result()
    }

    suspend fun updateToVersion(version: Int?, marketingPermission: Boolean?): Result {
        // An HTTP error gives a Failure holding the error body as text, and a thrown exception
        // gives a Failure holding its message; either text may be null.
        return runCatching {
            // With a null version, the request is built without termsVersion.
            if (version != null) {
                val req = UpdateUserProfileRequest(marketingPermission = marketingPermission, termsVersion = version)
                userApi.userUpdateUserProfile(req)
            } else {
                val req = UpdateUserProfileRequest(marketingPermission = marketingPermission)
                userApi.userUpdateUserProfile(req)
            }
        }.fold(
            onSuccess = { result ->
                if (result.isSuccessful) Result.Success
                else Result.Failure(result.errorBody()?.string())
            },
            onFailure = { t ->
                Result.Failure(t.message)
            }
        )
    }
}
