package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides a function that returns the [ViewModelStoreOwner] for the current context, if any.
 */
object ViewModelStoreOwnerProvider {
    /**
     * Defaults to null, so getCurrent falls back to the view tree owner wherever no value has been
     * provided.
     */
    private val defaultStore = compositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * Retrieves the ViewModelStoreOwner for the current composition.
     *
     * This function checks the CompositionLocal first. If it is not available,
     * it falls back to the `ViewTreeViewModelStoreFinder`.
     *
     * @return The [ViewModelStoreOwner] for the current composition, or `null` if not available.
     */
    @Composable
    fun getCurrent() = defaultStore.current ?: ViewTreeViewModelStoreFinder.findViewTreeOwner()
}
