/*
 * A compact overlay that shows the ride summary text from CurrentRidesPresenter and opens
 * CurrentRidesActivity when tapped. The binding is created in onCreateView and must exist before
 * onViewCreated attaches the presenter, which may then call showSummary.
 */
package dk.ralledex.app.ui.currentrides

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dk.ralledex.app.databinding.CurrentRidesOverlayBinding
import javax.inject.Inject

class CurrentRidesOverlayFragment : CurrentRidesFragmentBase(), CurrentRidesView {

    @Inject
    lateinit var presenter: CurrentRidesPresenter

    lateinit var binding: CurrentRidesOverlayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CurrentRidesOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment serves both as the view and as the lifecycle owner that the presenter
        // observes the jobs list with.
        presenter.attachView(this, this)
        binding.ridesContainer.setOnClickListener {
            openRidesScreen()
        }
    }

    override fun showContent() {

    }

    override fun showNoRides() {
    }

    override fun showSummary(text: String) {
        binding.ridesSummary.text = text
    }

    private fun openRidesScreen() {
        // Opens the full list, which returns its choice over FlowBus and not as an activity
        // result.
        val intent = Intent(activity, CurrentRidesActivity::class.java)
        startActivity(intent)
    }
}
