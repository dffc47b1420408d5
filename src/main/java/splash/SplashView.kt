/*
 * Routing actions the splash presenter calls on its hosting fragment.
 */
package splash

import mvp.MvpView
import permissions.PermissionRequestFragment.PermissionType

interface SplashView : MvpView {
    fun openNextScreen()
    fun requestPermissions(types: List<PermissionType>)
    fun openMainScreen()
}
