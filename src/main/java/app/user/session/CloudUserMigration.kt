/*
 * Runs a one-time migration guarded by a SharedPreferences flag. On the first call, a complete
 * profile with no pid in the user repository has its name saved as the signup name. The flag is
 * then set whatever happened, so later calls return at once.
 */
package app.user.session

import android.content.SharedPreferences
import app.auth.ProfileRepository
import logging.Logger
import app.repository2.UserRepository
import app.user.SignupNameStore2

class CloudUserMigration(
    private val sharedPreferences: SharedPreferences,
    private val userManager: ProfileRepository,
    private val userRepository: UserRepository,
    private val signupNameInteractor: SignupNameStore2
) {
    private val migrationFlagKey = "prefs_HasMigratedCloudUser"

    fun migrateCloudUser() {
        val hasMigrated = sharedPreferences.getBoolean(migrationFlagKey, false)
        if(hasMigrated)
            return
        if (userManager.isProfileComplete() && !hasMigrated && !userRepository.hasPid()) {
            signupNameInteractor.saveSignupName(userManager.name)
            Logger.instance.debug("Migration -> saving name: ${userManager.name} as signup name for later...")
        }
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // second call sees the flag.
        sharedPreferences.edit()
            .putBoolean(migrationFlagKey, true)
            .apply()
    }
}
