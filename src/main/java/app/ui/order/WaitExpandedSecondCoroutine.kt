/*
 * Checks every 10 ms and returns once the sheet is Expanded, or at once if it already is.
 */
package app.ui.order

import kotlinx.coroutines.delay
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

internal suspend fun waitExpandedSecond(state: SheetState) {
    while (state.currentValue != SheetValue.Expanded) {
        delay(10)
    }
}
