/*
 * Lists the calls a presenter makes on the ride-completed screen: content setters, the review
 * prompt, the two exit actions and opening a survey for a ride.
 */
package app.ride2

import mvp.MvpView
import dk.taltaren.sdk.models.Ride

interface RideCompletedView : MvpView {
  fun showReviewPrompt()

  fun onDoneClicked()

  fun onRateClicked()

  fun openSurvey(ride: Ride)

  fun setCarTypeIcon(carType: Int)

  fun setSummaryText(text: String)

  fun setPickupAddress(address: String)

  fun setDropoffAddress(address: String)

  fun setTotalText(text: String)
}
