/*
 * Shows the splash image layout and carries out whichever route SplashPresenter picks once the
 * view exists. Each routing method checks the hosting activity. Under MainActivity it only enables
 * overlays, and under OnboardingActivity it drives that activity's navigator. Any other host is
 * ignored. Permission requests become a chain of navigator actions, so each permission screen is
 * handed the step to run after it.
 */
package splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ImageFrameBinding
import dagger.hilt.android.AndroidEntryPoint
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import dk.ralledex.app.ui.onboarding.OnboardingNavigator
import dk.ralledex.app.ui.onboarding.OnboardingNavigator.Screen
import javax.inject.Inject
import permissions.PermissionRequestFragment.PermissionType

@AndroidEntryPoint
class SplashFragment :
    MvpFragment<SplashView>(R.layout.image_frame),
    SplashView {
    private lateinit var binding: ImageFrameBinding

    @Inject
    lateinit var splashPresenter: SplashPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ImageFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding only after the view exists lets the presenter start its startup work, which ends
        // in one of the three routing methods below.
        splashPresenter.bindView(this, this)
    }

    override fun openNextScreen() {
        when (val activity = activity) {
            is MainActivity -> {
                activity.enableOverlays()
            }

            is OnboardingActivity -> {
                val navigator = activity.navigator
                navigator.navigateTo(Screen.Start)
            }
        }
    }

    /**
     * Only an OnboardingActivity host acts on this; under any other activity the request is
     * dropped.
     */
    override fun requestPermissions(types: List<PermissionType>) {
        when (val activity = activity) {
            is OnboardingActivity -> {
                // Chain the permission screens so each one continues with the next, ending in the main screen.
                val openNext =
                    types.foldRight<PermissionType, OnboardingNavigator.() -> Unit>({ openMain() }) { type, next ->
                        when (type) {
                            // Folding from the right wraps each step around the next one. For
                            // Location then Notification, the result opens LocationPermission,
                            // whose continuation opens NotificationPermission, whose continuation
                            // calls openMain.
                            PermissionType.Location -> {
                                { navigateTo(Screen.PermissionRequest.LocationPermission(next)) }
                            }

                            // Types other than these two add no screen and pass the continuation
                            // through unchanged.
                            PermissionType.Notification -> {
                                { navigateTo(Screen.PermissionRequest.NotificationPermission(next)) }
                            }

                            else -> next
                        }
                    }

                // The chain is a receiver lambda run against the activity's navigator; an empty
                // list goes straight to openMain.
                openNext(activity.navigator)
            }
        }
    }

    /**
     * Unlike openNextScreen, an onboarding host skips Screen.Start and opens the main screen
     * directly.
     */
    override fun openMainScreen() {
        when (val activity = activity) {
            is MainActivity -> {
                activity.enableOverlays()
            }

            is OnboardingActivity -> {
                val navigator = activity.navigator
                navigator.openMain()
            }
        }
    }
}
