/*
 * Works out which onboarding path a user belongs to by asking the user API about either the stored
 * pid or a given email, then mapping the reply to a UserRoleResult. The pid is read from the
 * repository first, and any pid in a successful reply is saved back there. The request runs on the
 * IO dispatcher, and every error except coroutine cancellation turns into Unresolved.
 */
package app.onboarding

import logging.Logger
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v3.apis.UserApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import model.AccountType
import dispatchers.AppDispatchers

class GetUserRoleInteractor(
    private val userApi: UserApi,
    private val userRepository: UserRepository,
    private val appDispatchers: AppDispatchers,
) {


    /**
     * A non-null email takes precedence over the stored pid; with a null email the lookup goes by
     * pid.
     */
    suspend fun getUserRole(email: String? = null): UserRoleResult {

        val pid = userRepository.getPid()

        // With neither identifier there is nothing to query, so no request is sent.
        if (pid.isEmpty() && email.isNullOrBlank()) {
            return UserRoleResult.Unresolved
        }

        try {
            val response = withContext(appDispatchers.io) {
                if (email == null) {
                    userApi.userPidUserRole(pid)
                } else {
                    userApi.userEmailUserRole(email)
                }
            }

            if (response.isSuccessful) {
                val body = response.body()!!
                // Storing the returned pid lets a later call without an email look the user up by
                // pid.
                body.pid?.let { userRepository.savePid(pid = it) }

                // User has a user name and a password set

                if (body.userName != null && body.passwordSet == true) {
                    // Any role qualifies here; the boolean is true only for the CLOUD role.
                    return UserRoleResult.ExistingUser(body.role == AccountType.CLOUD, body.userName!!)
                }

                // No user name and no password set

                if (body.userName == null && body.passwordSet == false && body.role == AccountType.ANONYMOUS) {
                    return UserRoleResult.NewUser
                }

                // Anonymous user with a user name but no password set

                if (body.userName != null && body.passwordSet == false && body.role == AccountType.ANONYMOUS) {
                    return UserRoleResult.AnonymousUser(body.userName!!)
                }

                if (body.userName != null && body.passwordSet == false && body.role == AccountType.LIMBO) {
                    return UserRoleResult.LimboUser(body.userName!!)
                }

                if (body.userName != null && body.passwordSet == false && body.role == AccountType.CLOUD) {
                    return UserRoleResult.CloudUser(body.userName!!)
                }
                // Combinations not matched above reach this point, for example a null passwordSet,
                // or no user name with passwordSet true.
                Logger.log("Unknown use case to UserRole, redirecting to new user")
                return UserRoleResult.Unresolved
            } else {
                // HTTP 423 (Locked) maps to LockedUser, and any other error code maps to
                // Unresolved.
                return if (response.code() == 423) {
                    UserRoleResult.LockedUser
                } else {
                    UserRoleResult.Unresolved
                }
            }
        } catch (e: Throwable) {
            // Rethrowing cancellation stops a cancelled caller scope from being reported as
            // Unresolved.
            if (e is CancellationException) throw e
            return UserRoleResult.Unresolved
        }
    }


}
