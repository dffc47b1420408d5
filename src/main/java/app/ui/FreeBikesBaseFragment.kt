/*
 * Drives a free-bike screen. The view model loads the offer, and the offer's LiveData switches
 * both sections, the empty text and the confirm button. reload redraws the whole list once each
 * load returns. _binding and adapter are set outside this class, so both must be in place before
 * onViewCreated uses them: binding throws while _binding is null, and adapter is lateinit.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.RefreshListBinding
import app.fragment.HiltBaseFragment
import dk.ralledex.app.R
import dk.ralledex.app.common.translation.Translation
import kotlinx.coroutines.launch
import sections.SectionAdapter

/**
 * Base of FreeBikesFragment on the refresh-list layout: the header section shows how many bikes
 * ride free, the cleanup section the bikes already on the booking. Pull-to-refresh reloads, the
 * confirm button asks before booking the free bikes.
 */
abstract class FreeBikesBaseFragment : HiltBaseFragment() {

    protected var _binding: RefreshListBinding? = null
    protected val binding: RefreshListBinding
        get() = _binding!!

    protected lateinit var adapter: SectionAdapter

    protected val viewModel: FreeBikesViewModel by viewModels()

    protected val headerAdapter = FreeBikeSection(Translation.orderaddons.freebikeText) { viewModel ->
        listOfNotNull(viewModel.offer.value?.howManyBikesAreIncluded?.let { bikesTitle(it) })
    }

    /**
     * lazy because getString needs an attached context, and property initializers run when the
     * fragment is constructed, before it is attached; headerAdapter reads Translation instead, so
     * it needs no delay.
     */
    protected val cleanupAdapter by lazy {
        FreeBikeSection(getString(R.string.free_bike_booked)) { viewModel ->
            val addons = viewModel.bookedAddons
            // Gives at most two rows: bikeEnabled adds the one-bike title and twoBikesEnabled the
            // two-bike title. With no addons both checks are false and only the title shows.
            listOfNotNull(
                if (addons?.bikeEnabled == true) bikesTitle(1) else null,
                if (addons?.twoBikesEnabled == true) bikesTitle(2) else null,
            )
        }
    }

    abstract fun setUpList()

    abstract fun showConfirmDialog()

    abstract fun showLoading()

    abstract fun hideLoading()

    /**
     * Any count of two or more gets the two-bike title, so 3 also reads as two; a count of 1, 0 or
     * below gets the one-bike title.
     */
    private fun bikesTitle(bikes: Int): String =
        if (bikes >= 2) Translation.orderaddons.twoBikesTitle else Translation.orderaddons.oneBikeTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpList()
        binding.refreshLayout.setOnRefreshListener { reload() }
        binding.confirmButton.setOnClickListener { showConfirmDialog() }
        // A null offer disables both sections and the confirm button and shows the empty text; a
        // non-null offer reverses all four.
        viewModel.offer.observe(viewLifecycleOwner) { offer ->
            headerAdapter.enable(offer != null)
            cleanupAdapter.enable(offer != null)
            binding.emptyText.visibility = if (offer == null) View.VISIBLE else View.GONE
            binding.confirmButton.isEnabled = offer != null
        }
        reload()
    }

    fun reload() {
        showLoading()
        // The coroutine belongs to the view's lifecycle scope, so it is cancelled with the view;
        // the redraw and hideLoading run only after load returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.load()
            adapter.notifyDataSetChanged()
            hideLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets go of the views once they are destroyed; binding throws until a new _binding is
        // set.
        _binding = null
    }
}
