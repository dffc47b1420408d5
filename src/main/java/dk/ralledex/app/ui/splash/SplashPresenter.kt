/*
 * Runs the splash screen's startup flow. When a view attaches, the presenter refreshes shortcuts,
 * posts a logged-out loyalty status, then fetches NStack app-open data on the IO dispatcher. If no
 * update is needed, or the NStack call fails, it calls loginUser, which runs the startup
 * interactor and then routes by permissions and login state. Update, forced-update and changelog
 * states instead show a prompt once the view is resumed. onStart separately starts location
 * updates.
 */
package dk.ralledex.app.ui.splash

import androidx.lifecycle.LifecycleOwner
import dk.taltaren.nstack.kotlin.NStack
import dk.taltaren.nstack.kotlin.models.AppOpenData
import dk.taltaren.nstack.kotlin.models.AppUpdateState
import dk.taltaren.nstack.kotlin.models.Result
import dk.taltaren.nstack.kotlin.models.getState
import dk.taltaren.sdk.managers.UserLocationManagerImpl
import dk.ralledex.app.base.MvpBasePresenter
import permission.PermissionChecker
import dk.ralledex.app.core.events.EventBus
import dk.ralledex.app.core.events.LoyaltyStatusEvent
import shortcut.ShortCutInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.startup.AppStartInteractor
import app.user.LoginStateChecker
import app.repository2.AppSettingsRepo

class SplashPresenter(
    private val shortCutInteractor: ShortCutInteractor,
    private val permissionChecker: PermissionChecker,
    private val appStartInteractor: AppStartInteractor,
    private val userLocationManager: UserLocationManagerImpl,
    private val appSettingsRepository: AppSettingsRepo,
    private val isUserLoggedInInteractor: LoginStateChecker
) : MvpBasePresenter<SplashView>() {

    override fun attachView(view: SplashView, lifecycleOwner: LifecycleOwner) {
        super.attachView(view, lifecycleOwner)
        initializeSettings()
    }

    /**
     * The result is matched back on Dispatchers.Main. An Error result is handled like "no update"
     * and still goes on to login, so a failed NStack call does not stop startup.
     */
    private fun checkForAppUpdates(): Job = scope.launch(Dispatchers.Main) {
        when (val nStackResult = withContext(Dispatchers.IO) {
            NStack.appOpen()
        }) {
            is Result.Success -> {
                handleUpdateState(nStackResult.value.data)
            }
            is Result.Error -> {
                loginUser()
            }
        }
    }

    private fun handleUpdateState(appOpenData: AppOpenData) {
        // Only NONE continues to loginUser in this presenter. The other three states end the
        // presenter's flow at a view prompt.
        when (appOpenData.update.getState()) {
            AppUpdateState.NONE -> {
                // No update needed, proceed with the default flow
                loginUser()
            }
            AppUpdateState.UPDATE -> runWhenResumed {
                showUpdateAvailable(appOpenData.update)
            }
            AppUpdateState.FORCE -> runWhenResumed {
                showForcedUpdate(appOpenData.update)
            }
            AppUpdateState.CHANGELOG -> runWhenResumed {
                showChangelog(appOpenData.update)
            }
        }
    }

    private fun initializeSettings() {
        shortCutInteractor.updateShortcuts()
        EventBus.post(LoyaltyStatusEvent().apply {
            // Starts as logged out; routeAfterSplash later posts the checked login state.
            loggedIn = false
        })
        checkForAppUpdates()
    }

    fun onStart() {
        userLocationManager.startLocationUpdates()
    }

    fun routeAfterSplash() {
        // The login check runs at once. Navigation waits until the view is resumed, but the status
        // event below is posted right away, so subscribers can receive it before navigation
        // happens.
        val isLoggedIn = isUserLoggedInInteractor.execute()
        if (isLoggedIn) {
            runWhenResumed { navigateToLoggedInScreen() }
        } else {
            runWhenResumed { navigateToLoginScreen() }
        }
        // Posted on both branches, carrying the checked login state.
        EventBus.post(LoyaltyStatusEvent().apply {
            loggedIn = isLoggedIn
        })
    }

    fun loginUser(): Job = scope.launch {
        // Any Exception from the startup interactor is logged and swallowed. The permission check
        // below runs whether startup succeeded or failed.
        try {
            withContext(Dispatchers.IO) {
                appStartInteractor.execute()
            }
            m.a.a.a("MobilePay initialized")
        } catch (exception: Exception) {
            m.a.a.d(exception)
        }
        // If any permission is missing, the view shows the login failure instead of routing, even
        // when startup succeeded.
        if (permissionChecker.hasAllPermissions()) {
            routeAfterSplash()
        } else {
            runWhenResumed {
                showLoginFailure()
            }
        }
    }

}
