package dk.ralledex.app.ui.debug

import mvp.MvpView

/**
 * The set...Checked calls update switches without running their toggle actions.
 */
interface DebugView: MvpView {
    fun showProgress(showLoading: Boolean)
    fun showDetails(content: String)
    fun showStatus(content: String)
    fun setRatingPromptShownChecked(isEnabled: Boolean)
    fun setForceRatingPromptChecked(isEnabled: Boolean)
    fun setMockRatingChecked(isEnabled: Boolean)
}
