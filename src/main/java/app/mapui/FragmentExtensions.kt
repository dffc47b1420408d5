package app.mapui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

fun View.setVisibleAnimated(showView: Boolean) {
    // A running fade is stopped before a show; a stopped fade-out still ends as GONE.
    if (showView) animate().cancel()
    val isCurrentlyVisible = visibility == View.VISIBLE && (!showView || alpha == 1f)

    // A view already in the requested state is left alone; INVISIBLE counts as not visible.
    if (showView != isCurrentlyVisible) {
        // The start alpha is set first, so showing fades in from transparent and hiding fades out
        // from opaque.
        alpha = if (showView) 0f else 1f
        visibility = View.VISIBLE

        animate()
            .alpha(if (showView) 1f else 0f)
            .setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!showView) {
                        // GONE is set only after the fade-out ends, so the view stays laid out
                        // while fading.
                        this@setVisibleAnimated.visibility = View.GONE
                    }
                }
            })
    }
}

fun Fragment.launchOnLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    // The block restarts each time the view lifecycle reaches state and is cancelled when it drops
    // below.
    lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}

/**
 * Left-aligns in a field a third wider than length: 9 gives width 12 (9 + 9/3, integer division).
 */
fun String.padString(length: Int): String =
    String.format("%1\$-${length + (length / 3)}s", this)

fun CharSequence.ellipsize(paint: TextPaint, targetWidth: Int): CharSequence {
    // Turn the text into a string
    val source = toString()
    // Measure the bounding box of the text
    val bounds = Rect()

    // How long is this all?
    paint.getTextBounds(source, 0, source.length, bounds)

    // Text already wider than targetWidth is returned unchanged, never truncated.
    if (bounds.width() > targetWidth) {
        // We're too long already
        return this
    }

    // How much space is there to append?
    val deltaWidth = targetWidth - bounds.width()

    // Width of a space: "a a" minus two single "a"s
    val letterBounds = Rect()
    val letterText = "a a"
    paint.getTextBounds(letterText, 0, letterText.length, letterBounds)
    val expectedLength = (letterBounds.width() - 2 * Rect().also {
        paint.getTextBounds(charArrayOf('a'), 0, 1, it)
    }.width()).toFloat()

    // How many spaces fit into the remaining width
    val replica = ceil((deltaWidth / expectedLength)).toInt()

    return if (replica > 0) {
        // Pad the string with spaces
        source.padEnd(source.length + replica)
    } else this
}
