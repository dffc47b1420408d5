/*
 * Shows the ride details for the jobId passed in the launching intent, acting as the ReceiptScreen
 * of a ReceiptPresenter. onCreate reads jobId and binds the view, and every onResume asks the
 * presenter to load that job again. The presenter calls back through setLoading, showSections,
 * hideSections, showError and setScreenTitle. showLoading unlocks the options menu, whose single
 * action opens CPMReceiptActivity for presenter.lastJobId. presenter and analyticsHelper must be
 * assigned before onCreate runs, or reading them throws UninitializedPropertyAccessException.
 */
package dk.ralledex.app.ui.receipt

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerProgressBinding
import app.mapui.showConfirmDialog
import dk.ralledex.app.R
import dk.ralledex.app.ui.survey.SurveyActivity
import analytics.AnalyticsHelper
import sections.SectionAdapter

class ReceiptActivity : BaseReceiptActivity(), ReceiptScreen {

    lateinit var presenter: ReceiptPresenter

    lateinit var analyticsHelper: AnalyticsHelper

    private lateinit var binding: RecyclerProgressBinding

    private var jobId: Long = 0
    /**
     * Stays false until showLoading, and keeps the options menu empty until then.
     */
    private var menuReady = false

    private var sectionAdapter: SectionAdapter? = null

    override fun hideSections() {
        // Instead of hiding views, this opens SurveyActivity for the same jobId.
        startActivity(
            Intent(this, SurveyActivity::class.java).apply {
                putExtra("jobId", jobId)
            }
        )
    }

    override fun showSections(
        priceSection: RideSummarySection,
        statusSection: BookingStatusAdapter,
        rateSection: RatingSectionAdapter?
    ) {
        // A fresh adapter is built on each call, in the order price, then the optional rating
        // section under the key "rate", then status.
        sectionAdapter = SectionAdapter()
        sectionAdapter?.let {
            it.addSection(priceSection)
            rateSection?.let { section -> it.addSection("rate", section) }
            it.addSection(statusSection)
            binding.recyclerView.adapter = it
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives 0, which is then passed to presenter.load.
        jobId = intent.getLongExtra("jobId", 0)

        presenter.bindView(this, this)

        analyticsHelper.trackScreen("RideDetails")
    }

    // Enables the options menu once the presenter is ready
    override fun showLoading() {
        menuReady = true
        // Invalidating makes the system call onCreateOptionsMenu again, which now inflates the
        // menu.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!menuReady) return false
        menuInflater.inflate(R.menu.menu_receipt, menu)
        // Relies on menu_receipt having at least one item.
        menu.getItem(0).title = getString(R.string.button_view_receipt)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.view_receipt) {
            Intent(this, CPMReceiptActivity::class.java).apply {
                // Uses the presenter's lastJobId rather than this activity's jobId.
                putExtra("jobId", presenter.lastJobId)
                startActivity(this)
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from the survey or receipt screen refreshes the
        // data.
        presenter.load(jobId)
    }

    override fun setLoading(loading: Boolean) {
        // The progress frame and the list are never visible together.
        binding.frameLayout.visibility = if (loading) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!loading) View.VISIBLE else View.GONE
    }

    override fun showError(errorMessage: String) {
        showConfirmDialog(title = getString(R.string.dialog_ok), message = errorMessage)?.show()
    }

    override fun setScreenTitle(title: String) {
        super.setTitle(title)
    }
}
