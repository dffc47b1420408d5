/*
 * Lists past rides grouped into month sections, loaded through an injected presenter that calls
 * back through the HistoryView methods. Two pull-to-refresh layouts take turns being visible:
 * sectionsRefresh for the section list or the empty state, and ridesRefresh for content. A pull on
 * either one reloads the history. Picking a ride opens its receipt by job id.
 */
package dk.ralledex.app.ui.menu.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sections.SectionAdapter
import dk.ralledex.app.databinding.FragmentHistoryBinding
import dk.taltaren.sdk.models.Ride
import dk.ralledex.app.R
import dk.ralledex.app.ui.receipt.ReceiptActivity
import app.fragment.HiltBaseFragment as HistoryBaseFragment
import history.HistoryPresenter
import history.HistoryView
import history.MonthSectionAdapter
import javax.inject.Inject

class HistoryFragment : HistoryBaseFragment(), HistoryView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var presenter: HistoryPresenter

    lateinit var binding: FragmentHistoryBinding

    private val adapter: SectionAdapter = SectionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds this fragment as view and lifecycle owner before the first load is requested.
        presenter.bindViewWithOwner(this, this)
        presenter.loadHistory()

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.sectionsRefresh.setOnRefreshListener(this)
        binding.ridesRefresh.setOnRefreshListener(this)

        binding.emptyText.text = requireContext().getString(R.string.receipt_empty)
    }

    override fun showLoading() {
        // The spinner goes on whichever refresh layout is currently visible, so a pull on either
        // one shows progress in place.
        if (binding.sectionsRefresh.visibility == View.VISIBLE) binding.sectionsRefresh.isRefreshing = true else binding.ridesRefresh.isRefreshing = true
    }

    override fun showContent() {
        binding.sectionsRefresh.isRefreshing = false
        binding.ridesRefresh.isRefreshing = false
        binding.ridesRefresh.visibility = View.VISIBLE
        binding.sectionsRefresh.visibility = View.GONE
    }

    /**
     * The empty state uses sectionsRefresh, the same layout as the sections list, and hides the
     * rides layout.
     */
    override fun showEmptyState() {
        binding.sectionsRefresh.isRefreshing = false
        binding.ridesRefresh.isRefreshing = false
        binding.ridesRefresh.visibility = View.GONE
        binding.sectionsRefresh.visibility = View.VISIBLE
    }


    override fun showSections(sections: List<MonthSectionAdapter>) {

        binding.ridesRefresh.visibility = View.GONE
        binding.sectionsRefresh.visibility = View.VISIBLE

        // Clearing first means a reload replaces the sections instead of appending to the previous
        // ones.
        adapter.clear()

        for (section in sections) {
            adapter.addSection(section)
        }

        // Setting the adapter and a new layout manager again makes the list rebuild with the new
        // sections.
        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onRefresh() {
        presenter.loadHistory()
    }


    /**
     * The receipt screen gets the ride's jobId under the "jobId" extra key.
     */
    override fun onRideSelected(ride: Ride) {
        val intent: Intent = Intent(activity, ReceiptActivity::class.java)
        intent.putExtra("jobId", ride.jobId)
        startActivity(intent)
    }


}
