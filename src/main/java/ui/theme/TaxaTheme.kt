/*
 * Reads the localColors value provided to the current composition.
 */
package ui.theme

import androidx.compose.runtime.Composable

object TaxaTheme {
    val colors: TaxaColors
        @Composable
        get() = localColors.current
}
