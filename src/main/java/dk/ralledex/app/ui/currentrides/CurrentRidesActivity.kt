/*
 * Shows the current rides in a list and hands the user's choice back through FlowBus. Tapping a
 * row posts that ride wrapped in a RideHolder, and the close button posts a CancelEvent; either
 * way the activity then finishes. The injected adapter, JobsRepository and AnalyticsHelper must be
 * in place before onCreate uses them.
 */
package dk.ralledex.app.ui.currentrides

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsHelper
import app.binding.ButtonListBinding
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import eventbus.FlowBus
import javax.inject.Inject
import app.model.CancelEvent
import app.model.RideHolder
import app.repository2.JobsRepository

class CurrentRidesActivity : CurrentRidesActivityBase(), RidesAdapter.RideClickListener {

    @Inject
    lateinit var adapter: RidesAdapter

    @Inject
    lateinit var jobsRepository: JobsRepository

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    lateinit var binding: ButtonListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        // Bolds the whole title, because the span runs from 0 to the length of the same string
        // resource the builder was made from.
        title = SpannableStringBuilder(getString(R.string.menu_current_rides)).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, getString(R.string.menu_current_rides).length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        // Registers this activity so that row taps reach onRideClick.
        adapter.setCallback(this)
        jobsRepository.jobsListData.observe(this) {
            updateRides(it)
        }
        analyticsHelper.trackScreen("CurrentRides")
        setupCloseButton()
        // The content view is set last, after the list, the rides observer and the close button
        // have been wired on the binding.
        setContentView(binding.root)
    }

    private fun updateRides(rides: List<Ride>) {
        adapter.setRides(rides)
    }

    private fun setupCloseButton() {
        binding.actionButton.text = getString(R.string.close)
        binding.actionButton.setOnClickListener {
            closeScreen()
        }
    }

    private fun closeScreen() {
        FlowBus.post(CancelEvent())
        finish()
    }

    override fun onRideClick(ride: Ride) {
        FlowBus.post(RideHolder(ride))
        finish()
    }
}
