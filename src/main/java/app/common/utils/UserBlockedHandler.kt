/*
 * Implements UserBlocked. When the app is in the foreground, it starts UserBlockedActivity with a
 * title and description as extras and finishes the current activity. Otherwise it does nothing.
 */
package app.common.utils

import logging.Logger
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import auth.UserBlocked
import dk.ralledex.app.R
import dk.ralledex.app.ui.onboarding.blocked.UserBlockedActivity
import lifecycle.ActivityLifecycleHandler

class UserBlockedHandler(
    private val lifeCycle: ActivityLifecycleHandler,
    private val context: Context
) : UserBlocked {

    override fun handleBlockedUser() {
        if (lifeCycle.isInForeground()) {
            Logger.warn("USER BLOCKED!")
            val activeActivity = lifeCycle.currentActivity()
            activeActivity?.apply {
                val intent = Intent(activeActivity, UserBlockedActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK clears the existing back stack, so the
                    // blocked screen is left as the only activity.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // The strings come from the injected context, not from the current activity.
                val bundle = bundleOf(
                    "header" to context.getString(R.string.user_blocked_title),
                    UserBlockedActivity.ARG_MSG to context.getString(R.string.user_blocked_description)
                )
                activeActivity.startActivity(intent.putExtras(bundle))
                finish()
            }
        }
    }
}
