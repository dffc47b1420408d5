package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Extends LifecycleOwner so SavedStateRestarter can check the owner's lifecycle state.
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * Returns the [SavedStateRegistry] that manages the saved state of components owned by this
     * SavedStateOwner.
     */
    val savedStateRegistry: SavedStateRegistry
}
