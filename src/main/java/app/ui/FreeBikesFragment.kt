/*
 * Shows a pull-to-refresh list assembled from two section adapters under one SectionAdapter, and
 * starts a booking through a confirm dialog. setUpList wires both sections with the view model as
 * header and the SectionAdapter as footer, then attaches everything to binding.itemList, so it
 * relies on onCreateView having set _binding first. Confirming the dialog starts the booking in
 * the view model, then reloads after a delay. The loading callbacks toggle the refresh spinner.
 */
package app.ui

import app.ui.FreeBikesBaseFragment as BaseFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding
import app.mapui.ConfirmDialog
import dk.ralledex.app.R
import sections.SectionAdapter

class FreeBikesFragment : BaseFragment() {
    override fun setUpList() {
        headerAdapter.enable(false)
        cleanupAdapter.enable(false)

        adapter = SectionAdapter()
        headerAdapter.setHeader(viewModel)
        headerAdapter.setFooter(adapter)
        cleanupAdapter.setHeader(viewModel)
        cleanupAdapter.setFooter(adapter)
        adapter.addSection(headerAdapter)
        adapter.addSection(cleanupAdapter)
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = adapter
    }

    override fun showConfirmDialog() {
        // The callback returns early for any button other than the positive one, so cancelling or
        // dismissing neither books nor reloads.
        ConfirmDialog.show(activity) { dialog, witch ->
            if (witch != android.content.DialogInterface.BUTTON_POSITIVE) return@show
            viewModel.startBooking()
            // Reload shortly after the booking has been started
            Handler(Looper.getMainLooper()).postDelayed({
                reloadDelayed()
            }, 200)
        }
    }

    private fun reloadDelayed() {
        reload()
    }

    override fun hideLoading() {
        // This posts to the UI thread so callers on other threads can change the spinner; when
        // activity is null, the safe call skips the update.
        activity?.runOnUiThread {
            hideRefreshing()
        }
    }

    override fun showLoading() {
        activity?.runOnUiThread {
            showRefreshing()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RefreshListBinding.inflate(inflater, container, false)
        binding.emptyText.text = getString(R.string.free_bike_empty)
        binding.cancelButton.visibility = View.GONE
        return binding.root
    }

    private fun hideRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    private fun showRefreshing() {
        binding.refreshLayout.isRefreshing = true
    }
}
