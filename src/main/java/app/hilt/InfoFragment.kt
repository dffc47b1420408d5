/*
 * Shows the profile screen as Compose content inside a fragment and turns the ProfileEvent values
 * from its ViewModel into navigation. Depending on the event, it pops the host fragment, shows an
 * edit fragment in MenuActivity, opens the system notification settings, or logs out and restarts
 * onboarding. The ViewModel is created on first access in onCreateView. Event collection starts in
 * onViewCreated.
 */
package app.hilt

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.EditNumberFragment
import app.mapui.launchOnLifecycle as collectOnLifecycle
import app.mapui.launchOnLifecycle
import app.profile.screen.ProfileEvent
import app.profile.screen.ProfileScreen
import app.profile.screen.ProfileViewModel
import app.ui2.FragmentHostActivity
import dk.ralledex.app.ui.menu.MenuActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import editpassword.EditPasswordFragment
import ui.theme.TaxaTheme

class InfoFragment : HiltFragment() {
    /**
     * The owner is the fragment itself, so the ViewModel lives in this fragment's ViewModelStore
     * and outlives recreations of its view. NONE means the lazy value is created without
     * synchronization.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    val viewModel: ProfileViewModel by createViewModelLazy(
        ProfileViewModel::class,
        storeProducer = {
            owner.viewModelStore
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: this.defaultViewModelProviderFactory
        },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view-tree lifecycle is destroyed,
            // not when the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxaTheme {
                    ProfileScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the same function as launchOnLifecycle under another name, called with its
        // default arguments. Each event from observeEvents is passed to handleEvent.
        collectOnLifecycle {
            viewModel.observeEvents().collect(::handleEvent)
        }
        // The same helper is called here with RESUMED as its state.
        launchOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.onResume()
        }
    }

    fun handleEvent(event: ProfileEvent) {
        when (event) {
            ProfileEvent.Refresh -> goBack()
            ProfileEvent.Save -> openNotificationSettings()
            ProfileEvent.Back -> openSecondScreen()
            ProfileEvent.Dismiss -> openFirstScreen()
            ProfileEvent.Logout -> restartOnboarding()
        }
    }

    private fun goBack() {
        (activity as? FragmentHostActivity)?.popFragment()
    }

    /**
     * This is a hard cast, so it throws ClassCastException if the host is not a MenuActivity.
     * goBack's safe cast instead does nothing in that case.
     */
    private fun openFirstScreen() {
        (activity as MenuActivity).showDetail(EditPasswordFragment())
    }

    private fun openSecondScreen() {
        (activity as MenuActivity).showDetail(EditNumberFragment())
    }

    private fun openNotificationSettings() {
        startActivity(
            Intent()
                .apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // The package extra makes the settings screen open for this app's
                    // notifications.
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                }
        )
    }

    private fun restartOnboarding() {
        // Logout is called on the ViewModel before onboarding is launched.
        viewModel.logout()

        Intent(context, OnboardingActivity::class.java)
              .apply {
                  // NEW_TASK together with CLEAR_TASK clears every existing activity in the task,
                  // so Back cannot return to this screen.
                  flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                          Intent.FLAG_ACTIVITY_CLEAR_TASK
              }
              .also { startActivity(it) }

        // activity is nullable, so finish is skipped when no activity is attached.
        activity?.finish()
    }
}
