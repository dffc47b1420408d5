/*
 * Provides a FraughtManager built over the given SharedPreferences, and exposes the passed
 * UserManagerV2 instance itself as the ProfileRepository.
 */
package dk.ralledex.app.common.injection.modules

import android.content.SharedPreferences
import app.auth.ProfileRepository
import app.auth.UserManagerV2
import fraught.FraughtManager

class UserModule {

    internal fun provideFraughtManager(sharedPreferences: SharedPreferences): FraughtManager {
        return FraughtManager(sharedPreferences)
    }

    internal fun provideUserManager(userManagerV2: UserManagerV2): ProfileRepository {
        return userManagerV2
    }
}
