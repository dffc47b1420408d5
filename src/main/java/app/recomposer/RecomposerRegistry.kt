package app.recomposer

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.tooling.CompositionData

// Set of composition data; null unless a value is provided
val LocalCompositionDataSet: ProvidableCompositionLocal<Set<CompositionData>?> =
    staticCompositionLocalOf { null }
