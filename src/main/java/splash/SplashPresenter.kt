/*
 * Runs the splash startup as soon as a view is bound. It clears shortcuts, posts a false
 * MutableFlag on FlowBus, runs the app start routine on the IO dispatcher, and then routes. A user
 * who is not logged in gets openNextScreen. A logged-in user with missing permissions gets
 * requestPermissions, and anyone else gets openMainScreen. Each view call waits for the resumed
 * state, and a true flag is posted after the route is chosen.
 */
package splash

import androidx.lifecycle.LifecycleOwner
import app.model.MutableFlag
import app.startup.AppStartInteractor
import app.ui2.BaseLifecyclePresenter
import app.user.LoginStateChecker
import eventbus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import permission.PermissionChecker
import permissions.PermissionRequestFragment.PermissionType
import shortcut.ShortCutInteractor

class SplashPresenter(
    private val shortCutInteractor: ShortCutInteractor,
    private val permissionChecker: PermissionChecker,
    private val appStartInteractor: AppStartInteractor,
    private val isUserLoggedInInteractor: LoginStateChecker,
) : BaseLifecyclePresenter<SplashView>() {
    override fun bindView(
        view: SplashView,
        lifecycleOwner: LifecycleOwner,
    ) {
        super.bindView(view, lifecycleOwner)
        setupSplash()
    }

    private fun setupSplash() {
        shortCutInteractor.clear()
        FlowBus.post(MutableFlag().apply { flag = false })
        checkForAppUpdates()
    }

    /**
     * Launches loginUser on the main dispatcher, and loginUser launches a further coroutine in the
     * same scope.
     */
    private fun checkForAppUpdates() =
        scope.launch(Dispatchers.Main) {
            loginUser()
        }

    private fun loginUser() =
        scope.launch {
            try {
                // An exception from startApp is only logged; routing still runs afterwards.
                withContext(Dispatchers.IO) { appStartInteractor.startApp() }
                Logger.debug("MobilePay initialized")
            } catch (e: Exception) {
                Logger.error(e)
            }

            routeToNextScreen()
        }

    private fun routeToNextScreen() {
        if (!isUserLoggedInInteractor.isLoggedIn()) {
            runWhenResumed {
                openNextScreen()
            }
        } else if (!permissionChecker.hasAllPermissions()) {
            // The list can end up empty if hasAllPermissions is false while both individual checks
            // pass; the fragment then goes straight to openMain.
            val permissions = mutableListOf<PermissionType>()
            if (!permissionChecker.isLocationGranted()) {
                permissions += PermissionType.Location
            }
            if (!permissionChecker.isNotificationGranted()) {
                permissions += PermissionType.Notification
            }
            runWhenResumed {
                requestPermissions(permissions)
            }
        } else {
            runWhenResumed {
                openMainScreen()
            }
        }
        // Posted as soon as the route is chosen, not after the deferred view call has run.
        FlowBus.post(MutableFlag().apply { flag = true })
    }
}
