package dk.ralledex.app.ui.debug

import mvp.MvpView

/**
 * The set...Enabled calls update switches without running their toggle actions.
 */
interface DebugView: MvpView {
    fun showProgress(showLoading: Boolean)
    fun showDetails(content: String)
    fun showStatus(content: String)
    fun setNotificationsEnabled(isEnabled: Boolean)
    fun setAnalyticsEnabled(isEnabled: Boolean)
    fun setVerboseLogging(isEnabled: Boolean)
}
