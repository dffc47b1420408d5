/*
 * Handles a data-push payload. A userRestored push carrying new_pid saves that ID. Every push that
 * has a type then refetches the user profile, and failures are only logged.
 */
package app.deeplink

import android.annotation.SuppressLint
import app.repository2.UserRepository
import app.user.GetUserProfileInteractor
import logging.Logger
import dk.taltaren.sdk.models.ErrorException

class CustomPushInteractor(private val getUserProfileInteractor: GetUserProfileInteractor, private val userRepository: UserRepository) {

  @SuppressLint("DefaultLocale")
  suspend fun handleCustomPush(pushPayload: Map<String, String>) {
    try {
      // A payload with no type key returns here, before any profile fetch.
      pushPayload["type"] ?: return
      if (pushPayload["type"] == "userRestored") {
        if (pushPayload["new_pid"] != null) {
          Logger.instance.info("Received RESTORE_USER push: $pushPayload")

          val newPid = pushPayload["new_pid"]
          if (newPid != null) {
            userRepository.savePid(newPid)
          }
        }
      }

      // Runs for every typed push, not only userRestored, and its result is discarded.
      getUserProfileInteractor.getUser()
    } catch (e: ErrorException) {
      Logger.instance.error(e)
    } catch (e: Exception) {
      Logger.instance.error(e)
    }
  }
}
