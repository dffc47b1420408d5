/*
 * While the fragment's view is resumed, each touch point from the onboarding view model goes to an
 * UnFocusPointHandler for the given views.
 */
package app.common.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dk.ralledex.app.ui.onboarding.OnboardingViewModel
import kotlinx.coroutines.launch

fun Fragment.unFocusIfTapOutsideViews(
        onboardingViewModel: OnboardingViewModel,
        views: List<View>
) {
    lifecycleScope.launch {
        // Collection stops when the view leaves RESUMED and restarts when it resumes.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            onboardingViewModel.touchPoints.collect(
                    UnFocusPointHandler(views, this@unFocusIfTapOutsideViews)
            )
        }
    }
}
