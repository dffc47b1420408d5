/*
 * Puts the loyalty card Compose screen in a fragment and turns the view model's events into host
 * navigation. onCreateView returns a ComposeView that draws LoyaltyCardScreen inside TaxaTheme.
 * onViewCreated then collects viewModel.events, and handleEvent maps Back to popping this fragment
 * from its FragmentHostActivity.
 */
package dk.ralledex.app.ui.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.mapui.launchOnLifecycle
import app.ui.loyaltycard.LoyaltyContentEvent
import app.ui.loyaltycard.LoyaltyCardScreen
import app.ui.loyaltycard.LoyaltyCardViewModel
import app.ui2.FragmentHostActivity
import ui.theme.TaxaTheme
import javax.inject.Inject
import marker.FragmentMarker

class LoyaltyFragment : LoyaltyFragmentBase(), FragmentMarker {

    @Inject
    lateinit var loyaltyProgramPresenter: LoyaltyProgramPresenter

    @Inject
    lateinit var adapter: LoyaltyCardAdapter

    /**
     * viewModels() scopes the view model to this fragment, so it lives across configuration
     * changes.
     */
    val viewModel: LoyaltyCardViewModel by viewModels()

    /**
     * Does nothing when the activity is not a FragmentHostActivity, because the as? cast yields
     * null.
     */
    private fun notifyHostActivity() {
        (activity as? FragmentHostActivity)?.popFragment()
    }

    fun handleEvent(event: LoyaltyContentEvent) {
        // A new LoyaltyContentEvent type must get a branch here.
        when (event) {
            LoyaltyContentEvent.Back -> notifyHostActivity()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it follows the
            // fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxaTheme {
                    LoyaltyCardScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchOnLifecycle {
            // Events are handled one at a time, in the order they arrive.
            viewModel.events.collect { event -> handleEvent(event) }
        }
    }
}
