package app.deeplink

import android.annotation.SuppressLint
import android.net.Uri
import api.adapters.NetworkResult
import app.repository2.UserRepository
import app.user.GetUserProfileInteractor
import logging.Logger
import dk.taltaren.sdk.models.ErrorException

class DeepLinkInteractor(private val getUserProfileInteractor: GetUserProfileInteractor, private val userRepository: UserRepository) {

  @SuppressLint("DefaultLocale")
  suspend fun handleDeeplink(deeplink: String): DeepLinkResult {
    try {
      val matcher = deeplink.lowercase()
      val regex = "cabapp://"

      if (!matcher.contains(regex)) {
        return DeepLinkResult.Unmatched
      }

      // Unlike the scheme check, this test is case-sensitive on the original string.
      if (deeplink.contains("restore_user")) {
        Logger.instance.info("Received RESTORE_USER deeplink: $deeplink")

        val uri = Uri.parse(deeplink)
        val newPid = uri.getQueryParameter("newPid")

        if (newPid != null) {
          userRepository.savePid(newPid)
        }
      }

      // Only a Success result maps to Success; every other NetworkResult maps to Failed.
      return when (getUserProfileInteractor.getUser()) {
        is NetworkResult.Success -> DeepLinkResult.Success
        else -> DeepLinkResult.Failed
      }
    } catch (e: ErrorException) {
      // An ErrorException with errorNo 82017 yields Ignored; any other number yields Failed
      // without logging.
      return when (e.error.errorNo) {
        82017 -> {
          DeepLinkResult.Ignored
        }
        else -> {
          DeepLinkResult.Failed
        }
      }
    } catch (e: Exception) {
      Logger.instance.error(e)
      return DeepLinkResult.Failed
    }
  }
}
