/*
 * Backs the confirm-mail step of onboarding. It exposes whether the current user role is CLOUD and
 * moves on to the UserVerified screen. It also resends the verification mail in a coroutine,
 * raising a loading flag around the call. The VerificationResult goes to OnboardingNavigator as a
 * message on success or as an error otherwise.
 */
package dk.ralledex.app.ui.onboarding.confirmmail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import model.AccountType
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.ui.onboarding.OnboardingNavigator
import app.user.ReSendMailVerificationInteractor
import app.user.VerificationResult
import app.user.UserRoleProvider
import kotlinx.coroutines.launch

class ConfirmMailViewModel(
  private val reSendMailVerificationInteractor: ReSendMailVerificationInteractor,
  private val onboardingNavigator: OnboardingNavigator,
  userRoleObserver: UserRoleProvider
) : ViewModel() {

  private val loadingState = MutableLiveData<Boolean>()
  internal val loading: LiveData<Boolean> = loadingState

  /**
   * Mapped from the role LiveData, so it emits only while observed, and it is true only for
   * AccountType.CLOUD.
   */
  private val isCloud = userRoleObserver.userRoleLiveData().map { it == AccountType.CLOUD }

  val isCloudState: LiveData<Boolean>
    get() = isCloud

  fun onContinue() = onboardingNavigator.navigateTo(OnboardingNavigator.Screen.UserVerified)

  fun resendVerificationMail(email: String) {
    viewModelScope.launch {
      loadingState.postValue(true)
      when (val it = reSendMailVerificationInteractor.resendMail(email)) {
        is VerificationResult.Success -> {
          onboardingNavigator.showMessage("Email resent")
        }
        // Skipped is reported as an error, using the mail-already-used translation rather than a
        // success message.
        VerificationResult.Skipped -> {
          onboardingNavigator.showError(Translation.verifymail.dialogMailUsedText)
        }
        is VerificationResult.Error -> {
          onboardingNavigator.showError(it.message)
        }
      }
      // Cleared after each branch, so the loading indicator stops whatever the result.
      loadingState.postValue(false)
    }
  }

}
