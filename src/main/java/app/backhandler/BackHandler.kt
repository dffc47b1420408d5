/*
 * Wraps the lambda in an OnBackPressedCallback with the given enabled state, registers it on this
 * dispatcher and returns it for later toggling or removal.
 */
package app.backhandler

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

inline fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    crossinline onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            this.onBackPressed()
        }
    }

    // An owner ties the callback to its lifecycle; otherwise it stays until removed.
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }

    return callback
}
