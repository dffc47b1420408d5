/*
 * A process-wide event bus: post pushes any object into one shared flow, and register collects it
 * in the caller's scope, passing only events whose runtime class equals the requested class. Each
 * subscription runs until its Job or scope is cancelled.
 */
package eventbus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object FlowBus {

    private val events = MutableSharedFlow<Any>()

    fun post(event: Any) {
        // Falls back to a suspending emit when the event cannot be emitted right away
        if (!events.tryEmit(event)) {
            GlobalScope.launch {
                events.emit(event)
            }
        }
    }

    fun <T> register(
        coroutineScope: CoroutineScope,
        eventClass: Class<T>,
        onNext: (T) -> Unit
    ): Job {
        return events
            .filter {
                // The class match is exact, so subclass instances are not delivered.
                it.javaClass == eventClass
            }.map {
                it as T
            }.onEach {
                onNext(it)
            }.launchIn(coroutineScope)
    }
}
