package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * An object to find the [ViewModelStoreOwner] from the current view tree.
 */
object ViewTreeViewModelStoreFinder {
    /**
     * Finds the [ViewModelStoreOwner] for the current view tree.
     *
     * This function is a Composable and must be called within a Composable context.
     * It retrieves the owner associated with the current view.
     *
     * @return The [ViewModelStoreOwner] found, or null if not found.
     */
    @Composable
    fun findViewTreeOwner(): ViewModelStoreOwner? = LocalView.current.findViewTreeViewModelStoreOwner()
}
