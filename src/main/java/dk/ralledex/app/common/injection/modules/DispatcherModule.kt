/*
 * Bundles the standard Main, IO and Default dispatchers into AppDispatchers and exposes the
 * process-wide lifecycle coroutine scope under the ProcessLifetime qualifier.
 */
package dk.ralledex.app.common.injection.modules

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import dispatchers.AppDispatchers

object DispatcherModule {

    fun provideAppDispatchers() = AppDispatchers(
        main = Dispatchers.Main,
        io = Dispatchers.IO,
        default = Dispatchers.Default
    )

    /**
     * The process lifecycle is never destroyed, so work launched here is not cancelled by
     * lifecycle events and lasts as long as the process; the scope runs on
     * Dispatchers.Main.immediate.
     */
    @ProcessLifetime
    fun provideLifetimeScope(): CoroutineScope = ProcessLifecycleOwner.get().lifecycle.coroutineScope
}
