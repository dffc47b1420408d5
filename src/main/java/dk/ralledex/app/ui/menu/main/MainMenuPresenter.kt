/*
 * Drives the main menu screen by linking user and loyalty-program data to a MainMenuView.
 * attachView must run first: it binds the view and lifecycle owner and starts observing the user
 * LiveData and the reset-user signal, so later changes reach the view through runWhenResumed. The
 * public actions (loyalty check, loyalty start, user reset, logout) each launch work in the shared
 * presenter scope, moving blocking interactor calls to Dispatchers.IO where marked. refreshUser
 * runs on each ON_RESUME and reloads the profile in the background.
 */
package dk.ralledex.app.ui.menu.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import loyalty.GetLoyaltyProgramInteractor
import loyalty.StartLoyaltyResult
import loyalty.StartLoyaltyInteractor
import app.auth.token.GetAccessTokenInteractor
import app.user.ResetUserStateInteractor
import app.user.CreateUserProfileInteractor
import app.user.GetUserProfileInteractor
import common.taxi.core.network.api.result.ApiResult.SurveyResultConnectionError
import common.taxi.core.network.api.result.ApiResult.SurveyResultError
import common.taxi.core.network.api.result.ApiResult.SurveyResultException
import common.taxi.core.network.api.result.ApiResult.SurveyResultFailure
import common.taxi.core.network.api.result.ApiResult.SurveyResultSuccess
import common.taxi.core.network.api.result.ApiResult.SurveyResultUnknown
import common.taxi.core.network.api.result.ApiResult.SurveyResultWarning
import app.repository2.UserRepository
import dk.taltaren.sdk.api.backend.UserStateErrorsListener
import dk.taltaren.sdk.models.User
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.domain.auth.LogoutInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainMenuPresenter(
    private val userRepository: UserRepository,
    private val getUserProfileInteractor: GetUserProfileInteractor,
    private val userStateErrorsListener: UserStateErrorsListener,
    private val createUserProfileInteractor: CreateUserProfileInteractor,
    private val clearResetUserStateInteractor: ResetUserStateInteractor,
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor,
    private val startLoyaltyInteractor: StartLoyaltyInteractor,
    private val logoutInteractor: LogoutInteractor
) : MvpBasePresenter<MainMenuView>() {

    /**
     * Both observers are tied to lifecycleOwner, so they follow its lifecycle rather than needing
     * manual removal.
     */
    override fun attachView(view: MainMenuView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)

        userRepository.userLiveData.observe(lifecycleOwner, object : Observer<User?> {
            override fun onChanged(user: User?) {
                runWhenResumed { showUser(user) }
            }
        })

        // Only a value of exactly true triggers showReset; false and null are ignored.
        userStateErrorsListener.shouldResetUser().observe(lifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(reset: Boolean?) {
                if (reset == true) {
                    runWhenResumed { showReset() }
                }
            }
        })
    }

    /**
     * Thin public wrapper that forwards the check's Boolean to the caller unchanged.
     */
    fun requestLoyaltyCheck(onSuccess: (Boolean) -> Unit) {
        checkLoyaltyProgram { showLoyalty ->
            onSuccess.invoke(showLoyalty)
        }
    }

    /**
     * Shows loading, then maps the interactor result to a Boolean: only SurveyResultSuccess yields
     * true, and every other result type or any thrown Exception yields false. hideLoading is
     * called on every path, including the catch, so the loading state is always cleared before
     * onResult runs.
     */
    private fun checkLoyaltyProgram(onResult: (Boolean) -> Unit) {
        scope.launch {
            try {
                runWhenResumed { showLoading() }
                when (val result = getLoyaltyProgramInteractor.execute()) {
                    is SurveyResultSuccess -> {
                        val hasCard = result.content
                        runWhenResumed { hideLoading() }
                        onResult.invoke(true)
                    }
                    is SurveyResultError -> {
                        val error = result.error
                        runWhenResumed { hideLoading() }
                        onResult.invoke(false)

                    }
                    is SurveyResultException -> {
                        val exception = result.exception.message
                        runWhenResumed { hideLoading() }
                        onResult.invoke(false)
                    }
                    // Without "is", this branch compares by equality, so
                    // SurveyResultConnectionError is matched as a single object rather than a
                    // type.
                    SurveyResultConnectionError -> {
                        val toast = Translation.error.connectionError
                        runWhenResumed { hideLoading() }
                        onResult.invoke(false)
                    }
                    is SurveyResultFailure -> {
                        val error = result.error
                        runWhenResumed { hideLoading() }
                        onResult.invoke(false)
                    }
                    is SurveyResultWarning -> {
                        val error = result.error
                        runWhenResumed { hideLoading() }
                        onResult.invoke(false)
                    }
                    is SurveyResultUnknown -> {
                        val error = result.extraInfo
                        runWhenResumed { hideLoading() }
                        onResult.invoke(false)
                    }
                }

            } catch (e: Exception) {
                runWhenResumed { hideLoading() }
                onResult.invoke(false)
            }
        }
    }

    /**
     * Creates a fresh profile on the IO dispatcher and only then clears the reset-user state; if
     * creation throws, the clear step is skipped and the exception goes to the catch.
     */
    fun resetUser() {
        scope.launch {
            try {
                val createUserProfileResponse = withContext(Dispatchers.IO) {
                    createUserProfileInteractor.execute()
                }
                clearResetUserStateInteractor.execute()
            } catch (e: Exception) {
                m.a.a.d(e)
            }
        }
    }

    /**
     * The interactor runs on Dispatchers.IO, and its StartLoyaltyResult is handed to the callback
     * as is, whatever its outcome.
     */
    fun startLoyaltyProgram(loyaltyResult: (StartLoyaltyResult) -> Unit) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                startLoyaltyInteractor.execute()
            }
            loyaltyResult.invoke(result)
        }
    }

    fun logout() {
        // clear() runs synchronously before the coroutine starts, so it takes effect before any
        // logout network work begins.
        getAccessTokenInteractor.clear()
        scope.launch {
            logoutInteractor.execute()
            // Runs only after logoutInteractor.execute() has returned, since both calls are
            // sequential inside the same coroutine.
            getAccessTokenInteractor.execute()
        }
    }

    /**
     * Called on every ON_RESUME of the observed lifecycle, not just the first one.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun refreshUser() {
        // The profile result is not used here; the view only learns of user changes through the
        // userLiveData observer registered in attachView.
        scope.launch(Dispatchers.IO) {
            try {
                getUserProfileInteractor.execute()
            } catch (e: Exception) {
                m.a.a.d(e)
            }
        }

    }
}
