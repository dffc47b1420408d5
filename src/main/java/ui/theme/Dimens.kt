package ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Sizes of single components, taken from the theme's spacing values.
 */
object Dimens {
    val pickerHeight: Dp = tabHeight
    val pickerPadding: Dp = spacingXSmall
    val segmentGap: Dp = spacingXSmall
    val screenHorizontalPadding: Dp = paddingLarge
}
