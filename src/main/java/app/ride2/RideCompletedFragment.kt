/*
 * Shows the summary of a finished ride and sends the user onward once it is closed. When the view
 * is created, the fragment hands itself to an injected presenter, which fills the screen through
 * the RideCompletedView setters. The dismiss button only forwards to that presenter. Leaving
 * happens through onDoneClicked or onRateClicked: each posts a RideCompletedEvent on FlowBus and
 * then replaces this fragment in MainActivity. openSurvey starts a separate activity for the
 * ride's job.
 */
package app.ride2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsHelper
import dk.ralledex.app.databinding.RideCompletedBinding
import app.model.RideCompletedEvent
import app.ui.destination.DestinationFragment
import app.ui.viewmodels.NewsTickerViewModel
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.survey.SurveyActivity
import eventbus.FlowBus
import javax.inject.Inject
import app.fragment.HiltBaseFragment

class RideCompletedFragment : HiltBaseFragment(), RideCompletedView {

  @Inject lateinit var analyticsHelper: AnalyticsHelper

  @Inject lateinit var presenter: BookingDonePresenter

  @Inject lateinit var newsTickerViewModel: NewsTickerViewModel

  private lateinit var binding: RideCompletedBinding

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // The binding is created here, so every setter below must run only after onCreateView.
    // attachToParent is false because the fragment manager adds the root itself.
    binding = RideCompletedBinding.inflate(inflater, container, false)
    analyticsHelper.trackScreen("RideCompleted")
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The presenter is attached only once the view exists, so any setter it calls at once finds
    // the binding ready.
    presenter.attach(this, this)
    bindListeners()
  }

  private fun bindListeners() {
    binding.dismissButton.setOnClickListener { onDismissClicked() }
  }

  private fun onDismissClicked() {
    presenter.showCurrentRide()
  }

// region RideCompletedView

  override fun setCarTypeIcon(carType: Int) {
    // Codes 1, 2, 3, 5 and 6 map to icons. Any other code, such as 4, returns before
    // setImageResource and keeps whatever icon was shown.
    binding.carTypeIcon.setImageResource(
        when (carType) {
          1 -> R.drawable.ic_ride_status_sort
          2 -> R.drawable.ic_ride_status_car
          3 -> R.drawable.ic_ride_status_order
          5 -> R.drawable.ic_ride_status_local
          6 -> R.drawable.ic_ride_status_bus
          else -> return
        }
    )
  }

  override fun setSummaryText(text: String) {
    binding.summaryText.text = text
  }

  override fun setPickupAddress(address: String) {
    binding.pickupText.text = address
  }

  override fun setDropoffAddress(address: String) {
    binding.dropoffText.text = address
  }

  override fun setTotalText(text: String) {
    binding.totalText.text = text
  }

  override fun showReviewPrompt() {
    // Reuses the pickup row for the review message and paints both the text and its label in the
    // accent color.
    binding.pickupText.text = requireContext().getString(R.string.labelReviewMessage)
    binding.pickupText.setTextColor(resources.getColor(R.color.colorAccent))
    binding.pickupLabel.setTextColor(resources.getColor(R.color.colorAccent))
  }

  override fun onDoneClicked() {
    FlowBus.post(RideCompletedEvent())
    (activity as MainActivity).replaceFragment2(RideStatusFragment(), null, "")
  }

  override fun onRateClicked() {
    // The news ticker is switched on before the event is posted and the screen is swapped for
    // DestinationFragment.
    newsTickerViewModel.setNewsTickerEnabled(true)
    FlowBus.post(RideCompletedEvent())
    (activity as MainActivity).replaceFragment2(DestinationFragment(), null, "")
  }

  override fun openSurvey(ride: Ride) {
    val intent = Intent(activity, SurveyActivity::class.java)
    // The job id travels under the key "jobId".
    intent.putExtra("jobId", ride.jobId)
    startActivity(intent)
  }

// endregion
}
