/*
 * Checks a done flag in shared prefs, then runs a job on the process-lifetime scope that parses
 * two stored JSON strings with Moshi on the IO dispatcher and hands each decoded object to the
 * repository, while the caller suspends until that job ends.
 */
package migration

import android.content.SharedPreferences
import app.repository2.UserRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.v2.responses.GetLoyaltyCardResponse
import dk.taltaren.sdk.api.v2.responses.UserProfileInformation
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import dk.ralledex.app.common.injection.qualifiers.Reflect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Reads the user profile information and the loyalty card stored as JSON in shared prefs
 * (if they are available) and passes them to the user repository. Runs only once; the
 * migrated flag is set even when the migration fails.
 */
class MigrateV2Interactor(
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository,
    private val appDispatchers: AppDispatchers,
    @Reflect private val moshi: Moshi,
    @ProcessLifetime private val coroutineScope: CoroutineScope
) {
    suspend fun migrate() {
        // The default of false means a missing key counts as not yet migrated.
        if (sharedPreferences.getBoolean("prefs_HasMigratedCloudUser2", false)) {
            return
        }

        // The work runs in the injected scope rather than the caller's, and await keeps the caller
        // suspended until it finishes.
        coroutineScope.async {
            try {
                withContext(appDispatchers.io) {
                    val userProfileInformationAdapter: JsonAdapter<UserProfileInformation> =
                        moshi.adapter(UserProfileInformation::class.java)
                    val loyaltyCardAdapter: JsonAdapter<GetLoyaltyCardResponse> =
                        moshi.adapter(GetLoyaltyCardResponse::class.java)

                    // A missing key returns null and skips this step, and a null result from
                    // fromJson skips the repository update too.
                    sharedPreferences.getString("userrepo_key_UserProfileInformation", null)?.let {
                        userProfileInformationAdapter.fromJson(it)?.let { profileInformation ->
                            userRepository.updateFromProfileInformation(profileInformation)
                        }
                    }

                    sharedPreferences.getString("userrepo_key_LoyaltyCard", null)?.let {
                        loyaltyCardAdapter.fromJson(it)?.let { loyaltyCard ->
                            userRepository.updateLoyaltyCard(loyaltyCard)
                        }
                    }

                }

            } catch (e: java.lang.Exception) {
                // Only Exception subclasses are caught here, while other throwables still pass
                // through finally and then surface from await.
                Logger.error(e)

            } finally {
                val editor = sharedPreferences.edit()
                editor.putBoolean(
                    "prefs_HasMigratedCloudUser2",
                    true
                )
                // apply updates the in-memory prefs at once and writes to disk in the background.
                editor.apply()
            }
        }.await()
    }
}
