/*
 * Shows EditPasswordScreen as Compose content inside the fragment's view, driven by an
 * EditPasswordViewModel scoped to this fragment. A coroutine that launchOnLifecycle starts
 * collects the view model's events. NoEffect asks the hosting FragmentHostActivity to pop; under
 * any other host the safe cast gives null and nothing happens.
 */
package editpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.fragment.HiltBaseFragment
import app.mapui.launchOnLifecycle
import app.profile.screen.EditPasswordScreen
import app.profile.screen.EditPasswordViewModel
import app.profile.screen.PasswordSideEffect
import app.ui2.FragmentHostActivity
import ui.theme.TaxaTheme

/**
 * Hosts the password screen; its side effect (close, or saved without verification) pops this
 * detail off the host's back stack.
 */
class EditPasswordFragment : HiltBaseFragment() {
    private val viewModel: EditPasswordViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the view tree's lifecycle ties the composition to the fragment's view
            // rather than the fragment, so a view rebuilt from the back stack gets a fresh
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxaTheme {
                    EditPasswordScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchOnLifecycle {
            viewModel.events.collect { effect ->
                when (effect) {
                    PasswordSideEffect.NoEffect -> (activity as? FragmentHostActivity)?.popFragment()
                }
            }
        }
    }
}
