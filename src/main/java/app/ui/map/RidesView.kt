package app.ui.map

import mvp.MvpView

/**
 * RidesPresenter drives this view from event bus handlers and LiveData observers. Some of its
 * calls go through runWhenResumed.
 */
interface RidesView : MvpView {

    /**
     * Shows loading indicator
     */
    fun showLoadingIndicator()

    /**
     * Hides the loading indicator
     */
    fun hideLoadingIndicator()

    /**
     * Shows active ride view
     */
    fun showActiveRide()

    /**
     * Shows error message
     */
    fun showErrorMessage(text: String)

    /**
     * Hides rides sheet
     */
    fun hideRidesSheet()

    /**
     * Resets the rides list
     */
    fun resetRides()

    /**
     * Sets the rides sheet visibility
     */
    fun setSheetVisible(shown: Boolean)

    /**
     * Shows empty state
     */
    fun showEmptyState()

    /**
     * Sets verified indicator visibility
     */
    fun setVerified(verified: Boolean)
}
