package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * These are custom colours supplied through localColors, alongside the Material colour scheme.
 */
data class TaxaColors(
    val backgroundWhite: Color,
    val gray200: Color,
    val gray500: Color,
    val gray700: Color,
    val gray800: Color,
    val green: Color,
)
