/*
 * A fragment-scoped EditPhoneNumberViewModel drives a Compose screen, and the fragment listens to
 * that view model's events so the host can pop it on Dismiss. The UI is set up in onCreateView and
 * the event listener starts in onViewCreated, once the view exists.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.mapui.launchOnLifecycle
import app.profile.screen.EditPhoneNumberScreen
import app.profile.screen.EditPhoneNumberViewModel
import app.profile.screen.UiEvent
import app.ui2.FragmentHostActivity
import ui.theme.TaxaTheme

/**
 * Hosts the phone number screen; Dismiss (back, or a validated code) pops this detail off the
 * host's back stack.
 */
class EditNumberFragment : HiltBaseFragment() {
    private val viewModel: EditPhoneNumberViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view rather than with the fragment.
            // It therefore does not outlive a destroyed view while the fragment stays on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxaTheme {
                    EditPhoneNumberScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchOnLifecycle {
            viewModel.events.collect { event ->
                when (event) {
                    // With no host, or a host that is not a FragmentHostActivity, the as? cast
                    // gives null and Dismiss does nothing.
                    UiEvent.Dismiss -> (activity as? FragmentHostActivity)?.popFragment()
                }
            }
        }
    }
}
