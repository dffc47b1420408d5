package app.common.utils

import androidx.compose.foundation.lazy.LazyListState

// Negative indices are clamped to the first item
suspend fun LazyListState.scrollToIndex(index: Int, scrollOffset: Int) {
    // Only the lower bound is clamped. scrollOffset passes through unchanged.
    return scrollToItem(index.coerceAtLeast(0), scrollOffset)
}
suspend fun LazyListState.animateScrollToIndex(index: Int, scrollOffset: Int) {
    return animateScrollToItem(index.coerceAtLeast(0), scrollOffset)
}
