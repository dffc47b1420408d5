package app.ride

import mvp.MvpView

/**
 * View contract of the ride status screen.
 */
interface RideStatusView : MvpView {
    fun showLoadError()
    /**
     * Puts the message button into a pending state; resetMessageButton restores it.
     */
    fun showSubmitting()
    fun showRetryDialog()
    fun setCancelEnabled(enabled: Boolean)
    fun setMessageEnabled(enabled: Boolean)
    fun showError(error: String)
    /**
     * Only types 1, 2, 3, 5 and 6 map to an icon in the fragments; any other value leaves the
     * current image unchanged.
     */
    fun setCarTypeIcon(carType: Int)
    fun setPickupAddress(address: String)
    fun setDropoffAddress(address: String)
    fun setInfoText(text: String)
    fun setDriverInfoVisible(show: Boolean)
    fun setTitle(text: String)
    fun setPlateText(text: String)
    fun setProgressVisible(show: Boolean)

    /**
     * Moves on from [RideStatusFragment] to [RideCompletedFragment].
     */
    fun openCompletedScreen()
    fun setDetailText(text: String)

    /**
     * Restore the message button to its initial state, optionally showing a confirmation notice.
     *
     * @param showConfirmation whether to show a confirmation notice that the message has been sent
     */
    fun resetMessageButton(showConfirmation: Boolean)
}
