/*
 * Maps Compose text-to-speech annotations to Android TtsSpan objects, handling the verbatim
 * annotation case.
 */
package app.text

import android.text.style.TtsSpan
import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation

/**
 * Converts a [TtsAnnotation] into a [TtsSpan].
 */
fun TtsAnnotation.toTtsSpan(): TtsSpan = when (val converted = this) {
    is VerbatimTtsAnnotation -> buildVerbatimTtsSpan(converted)
}

fun buildVerbatimTtsSpan(converted: VerbatimTtsAnnotation): TtsSpan {
    // The annotation's verbatim string becomes the span's verbatim argument.
    return TtsSpan.VerbatimBuilder(converted.verbatim).build()
}
