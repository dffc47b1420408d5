package app.ui.inputs

import android.view.SoundEffectConstants
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import app.common.utils.animateScrollToIndex
import app.common.utils.scrollToIndex
import ui.theme.paddingMedium
import kotlinx.coroutines.delay

/**
 * A custom spin-wheel picker.
 * Shows 3 rows, the centre one being the selection.
 */
@Composable
fun SpinPicker(
    index: Int,
    options: List<String>,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    enabled: Boolean = false,
    onChanged: (Int) -> Unit,
) {

    val listState = rememberLazyListState()

    // Row height follows the body text size with some line spacing
    val lineHeight = MaterialTheme.typography.bodyLarge.fontSize * 1.2f
    val itemHeight = with(LocalDensity.current) { lineHeight.toDp() }

    val view = LocalView.current

    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.bodyLarge.copy(lineHeight = lineHeight)
    ) {

        var visible by remember { mutableStateOf(true) }

        val itemHeightPx = with(LocalDensity.current) {
            lineHeight.roundToPx()
        }

        // Option index of the row nearest the middle of the viewport (first row is a spacer)
        fun findCenterIndex(): Int {
            val items = listState.layoutInfo.visibleItemsInfo
            if (items.isEmpty()) return 0
            // This picks the second visible row for three to five visible items. With 5 items, 5/2
            // - 5/4 = 2 - 1 = 1, and with 3 items, 1 - 0 = 1.
            val centerItem = items[items.size / 2 - items.size / 4]
            // Subtract 1 for the leading spacer, then add 1 if that row's offset is under half a
            // row.
            return centerItem.index - 1 + if (centerItem.offset < itemHeightPx / 2) 1 else 0
        }

        // derivedStateOf only recomputes when the list layout changes
        val indx by remember { derivedStateOf { findCenterIndex() } }

        // new options: allow the initial positioning again
        LaunchedEffect(options) {
            visible = true
        }

        // Initial positioning on the selected value
        LaunchedEffect(index, visible) {
            if (visible) {
                // Item index + 1 skips the spacer, and the negative offset pushes it down one row
                // into the centre.
                listState.scrollToItem(index + 1, -itemHeightPx)
                // Clearing the flag keeps later index changes from repositioning until options
                // change.
                visible = false
            }
        }

        // Report the option that settled in the centre
        LaunchedEffect(indx) {
            // Skipping the current index keeps the initial positioning from reporting a change.
            if (indx != index) {
                view.playSoundEffect(SoundEffectConstants.CLICK)
                onChanged(indx)
            }
        }

        // Snap onto the selected value once scrolling has stopped
        LaunchedEffect(index, listState.isScrollInProgress) {
            // The key restarts this effect when scrolling stops, so snapping happens only then.
            if (listState.isScrollInProgress) return@LaunchedEffect
            // If scrolling resumes during this wait, the effect is cancelled.
            delay(20)
            // Options sit at list items 1..options.size. An empty options list has no target, so
            // nothing is snapped.
            if (options.isEmpty()) return@LaunchedEffect
            val target = (index + 1).coerceIn(1, options.size)
            if (enabled)
                listState.animateScrollToItem(index = target, scrollOffset = -itemHeightPx)
            else
                listState.scrollToItem(index = target, scrollOffset = -itemHeightPx)
        }

        val itemModifier = Modifier.padding(vertical = 0.dp)

        LazyColumn(
            modifier = modifier.then(
                Modifier
                    .height(itemHeight * 3)
                    .clipToBounds()
                    .padding(horizontal = paddingMedium)
            ),
            state = listState,
            horizontalAlignment = horizontalAlignment,
        ) {
            // The leading and trailing spacers let the first and last options reach the centre
            // row.
            item {
                Text("", modifier = itemModifier)
            }
            items(options.size) { i ->
                Text(
                    text = options[i],
                    modifier = itemModifier,
                    color = if (i == indx) color else color.copy(alpha = 0.5f),
                )
            }
            item {
                Text("", modifier = itemModifier)
            }
        }
    }
}
