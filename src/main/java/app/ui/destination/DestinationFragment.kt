/*
 * Hosts the start/stop destination screen in a ComposeView, sharing the activity-scoped order
 * overview view model with its host. Choosing next opens the order overview activity for a result,
 * and an OK result swaps in the ride status fragment. Back presses are intercepted to clear a
 * chosen destination, and edit events from the view model toggle the host's ETA setting. Several
 * members cast the host activity to MainActivity, so the fragment must be hosted there.
 */
package app.ui.destination

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.fragment.HiltBaseFragment
import androidx.fragment.app.activityViewModels
import app.mapui.launchOnLifecycle
import app.ride2.RideStatusFragment
import app.ui.order.EditAction
import app.ui.order.OrderEvent
import app.ui.order.OrderOverviewViewModel
import app.ui.order.StartStopScreen
import ui.theme.TaxaTheme
import app.ui.viewmodels.NewsTickerViewModel
import logging.Logger
import dk.ralledex.app.ui.createbooking.OrderOverviewActivity
import dk.ralledex.app.ui.main.MainActivity

class DestinationFragment : HiltBaseFragment() {

    val viewModel: OrderOverviewViewModel by activityViewModels()

    val newsTickerViewModel: NewsTickerViewModel get() = (requireActivity() as MainActivity).newsTickerViewModel

    /**
     * Enabled from creation, so while this fragment is started it takes every back press, which
     * only clears the destination and never pops the fragment.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            clearOrderState()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with the fragment as lifecycle owner removes the callback automatically when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to destruction of the view's lifecycle owner rather
        // than to window detachment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            TaxaTheme {
                StartStopScreen(
                    orderOverviewViewModel = viewModel,
                    onNext = { openOrderOverview() }
                )
            }
        }
        return composeView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only EditAction.EnabledChange is forwarded to the host's ETA toggle; any other event is
        // just logged as an error.
        launchOnLifecycle {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is EditAction.EnabledChange -> (activity as MainActivity).setEtaEnabled(event.enabled)
                    else -> Logger.error("Unexpected OrderOverviewUiEvent received in DestinationFragment")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ticker is switched back on each time this screen returns to
        // the foreground.
        newsTickerViewModel.setNewsTickerEnabled(true)

    }

    /**
     * Registered during construction, since result launchers must be registered before the
     * fragment is started.
     */
    private val orderLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            (activity as MainActivity).replaceFragment(RideStatusFragment(), null, "")
        }
    }

    private fun openOrderOverview() {
        val intent = Intent(requireActivity(), OrderOverviewActivity::class.java)
        orderLauncher.launch(intent)
    }

    private fun clearOrderState() {
        val currentOrder = viewModel.uiStateFlow.value
        // Dispatches a clear only when a destination is set, so repeated back presses send no
        // redundant events.
        if (currentOrder.toAddress != null) {
            viewModel.handleAction(OrderEvent.DestinationSelected(null))
        }
    }
}
