/*
 * Callbacks reporting when a composition is registered with or unregistered from a recomposer.
 */
package app.recomposer

import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer

interface RecomposerListener {
    fun onRegistered(recomposer: Recomposer, composition: Composition)
    fun onUnregistered(recomposer: Recomposer, composition: Composition)
}
