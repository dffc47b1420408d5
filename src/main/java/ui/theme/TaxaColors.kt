package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * These are custom colours supplied through localColors, alongside the Material colour scheme.
 * The roles after green take their palette colours unless a theme passes others.
 */
data class TaxaColors(
    val backgroundWhite: Color,
    val gray200: Color,
    val gray500: Color,
    val gray700: Color,
    val gray800: Color,
    val green: Color,
    val primaryGreen: Color = PrimaryGreen,
    val tintPale: Color = TintPale,
    val gray100: Color = Gray100,
    val textPrimary: Color = Gray800,
    val label: Color = Gray500,
    val border: Color = Gray200,
    val muted: Color = Gray200,
    val inactive: Color = Gray300,
    val accent: Color = PrimaryGreen,
    val switchThumb: Color = Color(0xFFFFFFFF),
    val disabledContainer: Color = Gray150,
    val onDisabledContainer: Color = Gray300,
    val disabledContent: Color = Gray300,
    val disabledIndicator: Color = Gray150,
    val disabledSelectedText: Color = Gray500,
    val disabledText: Color = Gray300,
)
