/*
 * Used as a flow collector of screen points, it tests each point against each view's global
 * visible rectangle. Only a point outside all of them hides the soft keyboard and clears the
 * activity's current focus.
 */
package app.common.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector

// Hides the keyboard and clears focus when a touch lands outside all given views
internal class UnFocusPointHandler(
    val views: List<View>,
    val fragment: Fragment
) : FlowCollector<Point> {

    override suspend fun emit(value: Point) = checkTouchPoint(value)

    suspend fun checkTouchPoint(
        point: Point
    ) {
        // One Rect is reused, so each view's bounds overwrite the previous view's.
        val rect = Rect()

        views.forEach { view ->
            view.getGlobalVisibleRect(rect)

            val withinView = rect.contains(point.x, point.y)
            if (withinView) {
                // This return leaves checkTouchPoint entirely, so the keyboard and focus stay as
                // they are.
                return
            }
        }

        val currentFocus = fragment.requireActivity().currentFocus
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        currentFocus?.clearFocus()
    }
}
