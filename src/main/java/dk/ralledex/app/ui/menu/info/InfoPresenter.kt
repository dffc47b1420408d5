/*
 * Presenter for a profile info screen that shows the stored user, tracks whether the edited form
 * differs from it, and saves the profile, deletes the user or logs out. User fields come from
 * userRepository's live data, while the push preference is kept in a separate store read and
 * written through the two push setting interactors. Network calls run as coroutines in the base
 * class scope, and every view update is wrapped in runWhenResumed. isProfileUnchanged is the
 * comparison shared by saving and by change tracking.
 */
package dk.ralledex.app.ui.menu.info

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import dk.taltaren.sdk.models.User
import dk.taltaren.sdk.utils.nullify
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import app.common.utils.isValidEmail

import shared.app.core.data.remote.model.ApiResult
import app.auth.token.GetAccessTokenInteractor
import app.user.DeleteUserInteractor
import app.user.SignupEmailStore
import app.user.SignupNameStore
import shared.app.core.domain.user.GetStoredReceivePushSettingInteractor
import shared.app.core.domain.user.StoreReceivePushSettingInteractor
import app.user.UpdateProfileInteractor
import app.repository2.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InfoPresenter(
    private val userRepository: UserRepository,
    private val updateProfileInteractor: UpdateProfileInteractor,
    private val storeReceivePushSettingInteractor: StoreReceivePushSettingInteractor,
    private val getStoredReceivePushSettingInteractor: GetStoredReceivePushSettingInteractor,
    private val deleteUserInteractor: DeleteUserInteractor,
    private val getSignupEmailInteractor: SignupEmailStore,
    private val getSignupNameInteractor: SignupNameStore,
    private val getAccessTokenInteractor: GetAccessTokenInteractor
) : MvpBasePresenter<InfoView>() {

    override fun bindView(view: InfoView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)

        // The observer fires on each new user value and clears the changed flag, because the form
        // now matches the stored user again.
        userRepository.userLiveData.observe(lifecycleOwner, Observer<User> { user ->
            runWhenResumed {
                showUser(user, getSignupEmailInteractor.get(), getSignupNameInteractor.get())
                setEmailReceiptsChecked(user.isEmailReceiptsActivated)
                setMarketingChecked(user.marketingPermission)
                setFormChanged(false)
            }
        })

        // The push setting is not part of User, so it is read once at bind time rather than on
        // each user update.
        runWhenResumed { setReceivePushChecked(getStoredReceivePushSettingInteractor.get()) }
    }

    fun saveUserProfile(
        name: String,
        surName: String?,
        alternativeEmail: String,
        receivePush: Boolean,
        receiveEmail: Boolean,
        marketingPermission: Boolean
    ) {
        // A true result means the fields differ from the stored user, or no user is loaded yet. In
        // that case the profile goes to the server. Otherwise only the local push setting is
        // stored and the view is told the save succeeded.
        if (isProfileUnchanged(
                name,
                surName,
                alternativeEmail,
                receiveEmail,
                marketingPermission
            )
        ) {
            updateUserProfile(
                name,
                surName,
                alternativeEmail,
                receivePush,
                receiveEmail,
                marketingPermission
            )
        } else {
            setReceivePushSetting(receivePush)
            runWhenResumed { showSaved() }
        }
    }

    fun validateAlternativeEmail(altMail: String) {
        // An empty alternative email counts as valid. Any other value must pass
        // isValidEmail.
        val isValid = altMail == "" || altMail.isValidEmail()
        runWhenResumed { setAlternativeEmailValid(isValid) }
    }

    fun deleteUser() {
        // Success turns the loading state on. Each listed non-success result turns it off.
        scope.launch {
            val result = deleteUserInteractor.deleteUser()
            if (result is ApiResult.Success) {
                runWhenResumed { setLoading(true) }
            }
            if (result is ApiResult.Error) runWhenResumed { setLoading(false) }
            else if (result is ApiResult.Exception) runWhenResumed { setLoading(false) }
            else if (result == ApiResult.ConnectionError) runWhenResumed { setLoading(false) }
            else if (result is ApiResult.Failure) runWhenResumed { setLoading(false) }
            else if (result is ApiResult.Warning) runWhenResumed { setLoading(false) }
            else if (result is ApiResult.Unknown) runWhenResumed { setLoading(false) }
        }
    }

    fun checkFormChanged(
        name: String,
        surname: String?,
        alternativeEmail: String?,
        receivePush: Boolean,
        receiveEmail: Boolean,
        marketingPermission: Boolean
    ): Boolean {
        // The push toggle is compared with the stored local value, not with the user, so toggling
        // only push still counts as a change.
        val currentPushSetting = getStoredReceivePushSettingInteractor.get()
        val isAltEmailValid = alternativeEmail.isValidEmail() || alternativeEmail == ""
        val formChanged =
            isProfileUnchanged(
                name,
                surname,
                alternativeEmail,
                receiveEmail,
                marketingPermission
            ) ||
                    currentPushSetting != receivePush
        runWhenResumed {
            // Saving is enabled only when something changed and the alternative email is empty or
            // valid. For example, a push toggle from false to true with an invalid alternative
            // email marks the form changed but keeps save disabled.
            setSaveEnabled(formChanged && isAltEmailValid)
            setFormChanged(formChanged)
        }
        return formChanged
    }

    // Returns true when the entered values differ from the stored user, or when no user is loaded yet.
    private fun isProfileUnchanged(
        name: String,
        surName: String?,
        alternativeEmail: String?,
        receiveEmail: Boolean,
        marketingPermission: Boolean
    ): Boolean {
        // With no loaded user, everything counts as changed.
        val user = userRepository.userLiveData.value ?: return true
        // A null businessEmail is compared as "", so an empty alternative email matches a user
        // with no business email.
        val mail = user.businessEmail ?: ""
        // When nullify yields null, the name given at signup is used, and "" if that is missing
        // too.
        val firstName = user.firstName.nullify() ?: getSignupNameInteractor.get() ?: ""
        val lastName = user.surName

        // The surname is compared without any fallback, so a null stored surname and an entered ""
        // count as different.
        if (firstName != name ||
            (mail) != alternativeEmail ||
            receiveEmail != user.isEmailReceiptsActivated ||
            lastName != surName ||
            marketingPermission != user.marketingPermission
        ) {
            return true
        }
        return false
    }

    private fun updateUserProfile(
        name: String,
        surName: String?,
        alternativeEmail: String,
        receivePush: Boolean,
        receiveEmail: Boolean,
        marketingPermission: Boolean
    ) {
        scope.launch {
            // The update call runs on the IO dispatcher, and the result is handled back in the
            // scope's context.
            val res = withContext(Dispatchers.IO) {
                updateProfileInteractor.updateProfile(
                    name,
                    surName,
                    alternativeEmail,
                    emailReceiptsActivated = receiveEmail,
                    marketingPermission = marketingPermission
                )
            }
            if (res is ApiResult.Success) {
                // The push setting is stored only after the server accepts the profile, so a
                // failed save leaves it unchanged.
                setReceivePushSetting(receivePush)
                runWhenResumed { showSaved() }
            }
            // Each error kind supplies its own message. A connection error uses the translated
            // text instead.
            if (res is ApiResult.Error) runWhenResumed { showError(res.message) }
            else if (res is ApiResult.Exception) runWhenResumed { showError(res.exception.message) }
            else if (res == ApiResult.ConnectionError) runWhenResumed { showError(Translation.error.connectionError) }
            else if (res is ApiResult.Failure) runWhenResumed { showError(res.message) }
            else if (res is ApiResult.Warning) runWhenResumed { showError(res.message) }
            else if (res is ApiResult.Unknown) runWhenResumed { showError(res.message) }
        }
    }

    private fun setReceivePushSetting(receivePush: Boolean) {
        storeReceivePushSettingInteractor.store(receivePush)
    }

    fun logout() {
        // The token is cleared at once, and a new fetch is launched asynchronously, so logout
        // returns before that fetch finishes.
        getAccessTokenInteractor.clearToken()
        scope.launch { getAccessTokenInteractor.fetchToken() }
    }
}
