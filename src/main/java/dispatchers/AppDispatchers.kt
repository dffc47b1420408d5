package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the app's coroutines run on, provided by DispatcherModule so that one place
 * decides which thread pool a call uses.
 */
data class AppDispatchers(
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
    val default: CoroutineDispatcher
)
