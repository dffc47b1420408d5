package util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Sizes of the screen's frame that the map keeps clear: the side margin and the header bar at the
 * top.
 */
object ScreenUtils {

    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    fun sideInset(context: Context): Int = dpToPx(context, 16f)

    /**
     * The height of the theme's action bar, or 56dp when the theme sets none.
     */
    fun headerInset(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else {
            dpToPx(context, 56f)
        }
    }
}
