/*
 * Lets a lifecycle owner also expose the dispatcher that back-press callbacks register on.
 */
package app.backhandler

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

interface BackPressedOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
