/*
 * Resets transient user state by clearing the blocked flag and overwriting the stored signup and
 * restore emails with blank values.
 */
package app.user

import auth.UserBlockedState
import app.user.session.RestoreUserMailStore

class ResetUserStateInteractor(
    private val userStateErrorsListener: UserBlockedState,
    private val storeSignupEmailInteractor: TempSignupEmailStore,
    private val restoreUserSaveMailInteractor: RestoreUserMailStore
) {

    fun clearUserState() {
        userStateErrorsListener.userBlockedMutable.value = false
        storeSignupEmailInteractor.saveTempSignupEmail("")
        restoreUserSaveMailInteractor.saveRestoreUserMail("")
    }
}
