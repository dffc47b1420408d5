/*
 * Groups the calls a presenter can make on the ride status screen: text and icon setters,
 * visibility and enable toggles, error dialogs, the secondary button's submit-and-reset pair, and
 * navigation.
 */
package app.ride2

import mvp.MvpView

/**
 * Contract for the ride status screen, implemented by RideStatusFragment.
 */
interface RideStatusView : MvpView {
  fun setCarTypeIcon(carType: Int)

  fun setPickupAddress(address: String)

  fun setDropoffAddress(address: String)

  fun setStatusText(text: String)

  fun setEtaText(text: String)

  fun setFareText(text: String)

  fun setConfirmVisible(show: Boolean)

  fun setCancelVisible(show: Boolean)

  fun setRouteVisible(show: Boolean)

  fun setProgressVisible(show: Boolean)

  fun setSecondaryButtonEnabled(enabled: Boolean)

  fun showMessage(text: String)

  fun showError()

  fun showErrorDialog(error: String)

  fun onLoadFailed()

  fun navigateToRideStatus()

  fun navigateToRideCompleted()

  fun notifyRideCleared()

  fun showSubmitting()

  fun setCancelEnabled(enabled: Boolean)

  /**
   * Undoes showSubmitting; passing true also shows a short confirmation.
   */
  fun resetSecondaryButton(showConfirmation: Boolean)

  fun setStatusMessage(text: String)
}
