package bubble

import android.content.res.Resources

/**
 * Map insets in pixels. width and height are what stays of the screen for the markers once the
 * insets are taken off; with several rides the rides overlay takes the buddy inset as well.
 */
data class MapPadding(
    val sideInset: Int,
    val headerInset: Int,
    val headerTopInset: Int,
    val buddyInset: Int,
    val footerInset: Int,
    val vehicleBubbleBottomInset: Int,
    val bubbleSideInset: Int,
) {
    fun width(): Int = Resources.getSystem().displayMetrics.widthPixels - 2 * (sideInset + bubbleSideInset)

    fun height(isMultipleRidesOverlayVisible: Boolean): Int =
        Resources.getSystem().displayMetrics.heightPixels - headerTopInset - headerInset - footerInset -
            vehicleBubbleBottomInset - (if (isMultipleRidesOverlayVisible) buddyInset else 0)
}
