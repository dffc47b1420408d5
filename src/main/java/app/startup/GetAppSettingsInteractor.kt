/*
 * Refreshes common user settings only when the user has a pid; any failure is logged and
 * swallowed, so callers never see the error and earlier settings stay in place.
 */
package app.startup

import logging.Logger
import app.repository2.UserRepository
import app.user.CommonUserSettingsInteractor

class GetAppSettingsInteractor(
    private val userRepository: UserRepository,
    private val getCommonUserSettingsInteractor: CommonUserSettingsInteractor,
) {

    suspend fun getSettings() {
        try {
            if (userRepository.hasPid()) {
                getCommonUserSettingsInteractor.updateSettings()
            }
        } catch (e: Exception) {
            Logger.warn("----> GetAppSettingsInteractor failed... using cached/default settings!")
        }
    }
}
