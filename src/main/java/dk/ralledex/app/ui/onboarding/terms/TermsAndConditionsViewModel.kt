package dk.ralledex.app.ui.onboarding.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.GetUserProfileInteractor
import app.user.UpdateUserTermsVersionInteractor
import core.base.app.network.api.result.ApiResult
import app.repository2.UserRepository
import dk.taltaren.sdk.api.v3.models.UserProfileModel
import dk.taltaren.sdk.api.v3.models.UserType
import app.auth.PushManager
import dk.ralledex.app.ui.onboarding.NavigatorEvents
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(
    private val updateUserTermsVersionInteractor: UpdateUserTermsVersionInteractor,
    private val pushManager: PushManager,
    private val navigator: NavigatorEvents,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val userRepository: UserRepository
) : ViewModel() {

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val marketingPermissionMutable = MutableLiveData<Boolean>()
    val marketingPermission: LiveData<Boolean> = marketingPermissionMutable

    var startScreen: String? = null
    var cloudUser = false

    /**
     * Only ApiResult.SurveyResultSuccess yields a version; any other result passes null to the
     * callback. cloudUser is set only here, so it stays false for the update flow unless this has
     * succeeded first.
     */
    fun getUserTermsVersion(currentUserTermVersion: (Int?) -> Unit) {
        loadingMutable.postValue(true)
        viewModelScope.launch {
            val userProfileResponse: ApiResult<UserProfileModel?> = getUserProfileInteractor.getUserProfile()
            when (userProfileResponse) {
                is ApiResult.SurveyResultSuccess -> {
                    val user = userProfileResponse.data
                    cloudUser = user?.userType == UserType.CLOUD
                    currentUserTermVersion(user?.termsVersion)
                }
                else -> currentUserTermVersion(null)
            }
            // Loading is cleared after the callback has run, on both branches.
            loadingMutable.postValue(false)
        }
    }

    fun updateTermsAndMarketingPermission(
        newVersion: Int? = null,
        permission: Boolean?
    ) {
        loadingMutable.postValue(true)

        viewModelScope.launch {
            val updateTermsResult = updateUserTermsVersionInteractor.updateTermsVersion(
                newVersion = newVersion,
                acceptCommercialMessages = permission
            )
            when (updateTermsResult) {
                is UpdateUserTermsVersionInteractor.Result.Failure ->  {
                    navigator.showError(updateTermsResult.error)
                    loadingMutable.postValue(false)
                    return@launch
                }
                UpdateUserTermsVersionInteractor.Result.Success ->  {
                    // The device is registered only after the terms update has succeeded.
                    pushManager.sendTokenToAPI()
                    // A startScreen containing "Main" sets true even for cloud users. Otherwise
                    // only cloud users get false and are sent to the CloudUser destination. The
                    // null-or-empty check guards the !!.
                    if (startScreen.isNullOrEmpty().not() && startScreen!!.contains("Main")) {
                        marketingPermissionMutable.postValue(true)
                    } else if (!cloudUser) {
                        marketingPermissionMutable.postValue(true)
                    } else {
                        marketingPermissionMutable.postValue(false)
                        navigator.navigate(NavigatorEvents.Destination.CloudUser)
                    }
                    loadingMutable.postValue(false)
                }
                else ->  {
                    loadingMutable.postValue(false)
                    return@launch
                }
            }
        }
    }
}
