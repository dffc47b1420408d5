/*
 * Resolves a string resource id to its text during composition.
 */
package app.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object OptionsListContent {
    @Composable
    fun optionLabel(id: Int): String = stringResource(id)
}
