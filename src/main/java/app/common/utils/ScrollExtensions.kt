package app.common.utils

import E.B_2

// Negative indices are clamped to the first item
suspend fun B_2.scrollToIndex(index: Int, scrollOffset: Int) {
    // Only the lower bound is clamped. scrollOffset passes through unchanged.
    return k(index.coerceAtLeast(0), scrollOffset)
}
suspend fun B_2.animateScrollToIndex(index: Int, scrollOffset: Int) {
    return H(index.coerceAtLeast(0), scrollOffset)
}
