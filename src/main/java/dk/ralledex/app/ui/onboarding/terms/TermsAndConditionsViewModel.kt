/*
 * Drives the terms step of onboarding: it reads the user's profile to report the accepted terms
 * version, then submits a new version with the marketing choice and routes the result. Both
 * network methods post loading true before launching in viewModelScope and post false when their
 * coroutine ends, so observers see loading for the span of each call. The update step reads
 * cloudUser and startScreen, which the profile call and the host set, so running
 * getUserTermsVersion and assigning startScreen first changes where a cloud user ends up.
 */
package dk.ralledex.app.ui.onboarding.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.GetUserProfileInteractor
import app.user.UpdateUserTermsVersionInteractor
import api.adapters.NetworkResult
import app.repository2.AppSettingsRepo
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v3.models.UserProfileModel
import model.AccountType
import app.auth.PushManager
import dk.ralledex.app.ui.onboarding.OnboardingNavigator
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(
    private val updateUserTermsVersionInteractor: UpdateUserTermsVersionInteractor,
    private val pushManager: PushManager,
    private val navigator: OnboardingNavigator,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val userRepository: UserRepository,
    private val appSettingsRepo: AppSettingsRepo
) : ViewModel() {

    /**
     * Written only with postValue, so updates reach observers later on the main thread, and a
     * second post before dispatch replaces the first.
     */
    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val marketingPermissionMutable = MutableLiveData<Boolean>()
    val marketingPermission: LiveData<Boolean> = marketingPermissionMutable

    /**
     * Assigned from outside this class and only checked for the substring "Main" during the update
     * flow.
     */
    var startScreen: String? = null
    var cloudUser = false

    /**
     * Only NetworkResult.Success yields a version; any other result passes null to the
     * callback. cloudUser is set only here, so it stays false for the update flow unless this has
     * succeeded first.
     */
    fun getUserTermsVersion(currentUserTermVersion: (Int?) -> Unit) {
        loadingMutable.postValue(true)
        viewModelScope.launch {
            val userProfileResponse: NetworkResult<UserProfileModel?> = getUserProfileInteractor.getUserProfile()
            when (userProfileResponse) {
                is NetworkResult.Success -> {
                    val user = userProfileResponse.value
                    cloudUser = user?.userRole == AccountType.CLOUD
                    currentUserTermVersion(user?.termsVersion)
                }
                else -> currentUserTermVersion(null)
            }
            loadingMutable.postValue(false)
        }
    }

    /**
     * Both arguments go straight to updateToVersion; newVersion defaults to null and permission
     * has no default.
     */
    fun updateTermsAndMarketingPermission(
        newVersion: Int? = null,
        permission: Boolean?
    ) {
        loadingMutable.postValue(true)

        viewModelScope.launch {
            val updateTermsResult = updateUserTermsVersionInteractor.updateToVersion(
                version = newVersion,
                marketingPermission = permission
            )
            when (updateTermsResult) {
                is UpdateUserTermsVersionInteractor.Result.Failure ->  {
                    navigator.showError(updateTermsResult.message)
                    loadingMutable.postValue(false)
                    // Ends the coroutine after the error is shown, so marketingPermission is not
                    // posted and its observers receive nothing for this attempt.
                    return@launch
                }
                UpdateUserTermsVersionInteractor.Result.Success ->  {
                    // The push token is sent on every successful update, before the routing below.
                    pushManager.sendTokenToAPI()
                    // A startScreen containing "Main" sets true even for cloud users. Otherwise
                    // only cloud users get false and are sent to the Registered screen. The
                    // null-or-empty check guards the !!.
                    if (startScreen.isNullOrEmpty().not() && startScreen!!.contains("Main")) {
                        marketingPermissionMutable.postValue(true)
                    } else if (!cloudUser) {
                        marketingPermissionMutable.postValue(true)
                    } else {
                        marketingPermissionMutable.postValue(false)
                        // Only this branch navigates; the two true branches leave the next step to
                        // whoever observes marketingPermission.
                        navigator.navigateTo(OnboardingNavigator.Screen.Registered)
                    }
                    loadingMutable.postValue(false)
                }
                else ->  {
                    // Any Result other than Failure and Success only clears loading, with no error
                    // and no navigation.
                    loadingMutable.postValue(false)
                    return@launch
                }
            }
        }
    }

    /**
     * False when the settings value has not loaded yet, because a null settings object makes the
     * comparison with true fail.
     */
    fun isAddCardEnabled(): Boolean = appSettingsRepo.settings.value?.creditCardPaymentsEnabled == true
}
