/*
 * Fragment helpers: one opens a URL with an ACTION_VIEW intent, the other shows the step icons up
 * to the total count and marks those up to the filled count active.
 */
package app.common.utils

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.IconGridBinding as StepIndicatorBinding
import dk.ralledex.app.R

fun Fragment.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    }
    ContextCompat.startActivity(requireContext(), intent, null)
}

fun Fragment.updateStepIndicators(totalCount: Int, filledCount: Int, stepBinding: StepIndicatorBinding) {
    stepBinding.root.visibility = View.VISIBLE
    // Step 2 is icon3 and step 10 is icon2. With totalCount 4 and filledCount 2, icon1 and icon3
    // are active, icon4 and icon5 inactive, and the rest are hidden.
    mapOf(
        1 to stepBinding.icon1,
        2 to stepBinding.icon3,
        3 to stepBinding.icon4,
        4 to stepBinding.icon5,
        5 to stepBinding.icon6,
        6 to stepBinding.icon7,
        7 to stepBinding.icon8,
        8 to stepBinding.icon9,
        9 to stepBinding.icon10,
        10 to stepBinding.icon2
    ).forEach { (iconNumber, iconView) ->
        iconView.visibility = if (iconNumber <= totalCount) View.VISIBLE else View.GONE
        iconView.setBackgroundResource(
            if (iconNumber <= filledCount) R.drawable.step_active else R.drawable.step_inactive
        )
    }
}
