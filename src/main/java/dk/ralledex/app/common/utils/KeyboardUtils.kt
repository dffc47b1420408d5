package dk.ralledex.app.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a field, or for whatever has focus in an activity.
 */
object KeyboardUtils {

    /**
     * Focuses the view and opens the keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Without a context the view's own context is used.
     */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View) {
        inputMethodManager(context ?: view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard of the activity's focused view; nothing happens when no view has focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val focused = activity.currentFocus ?: return
        hideKeyboard(activity, focused)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
