package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class SavedStateRestarter private constructor(
    private val owner: SavedStateOwner
) {
    private val registry: SavedStateRegistry = SavedStateRegistry()

    /**
     * Returns the [SavedStateRegistry] owned by this component.
     */
    val savedStateRegistry: SavedStateRegistry
        get() = registry

    /**
     * Set by attach(); lets performRestore attach lazily if attach() was not called first.
     */
    private var restored = false

    /**
     * Call this method from `init` block of the owner of this component.
     */
    fun attach() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException once the owner's lifecycle has moved past INITIALIZED.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        lifecycle.addObserver(SavedStateRecreatorObserver(owner))
        registry.performAttach(lifecycle)
        restored = true
    }

    /**
     * Call this method to restore the state that was previously passed into
     * [savedStateRegistry.performSave].
     *
     * @param savedState The state Bundle previously passed into
     * [savedStateRegistry.performSave] or null
     */
    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            // This lazy attach also needs the lifecycle to still be INITIALIZED, or the check
            // inside throws.
            attach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is rejected from STARTED onwards, so state is in place before the owner
        // starts.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.performRestore(savedState)
    }
    /**
     * Call this method to save the state used by [savedStateRegistry].
     *
     * @param outBundle The Bundle to save the state to.
     */
    fun performSave(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object {
        /**
         * Creates a new SavedStateRestarter for the given [owner].
         */
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
