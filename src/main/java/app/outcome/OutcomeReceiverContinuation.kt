/*
 * Bridges OutcomeReceiver callbacks to a coroutine continuation, resuming it at most once.
 */
package app.outcome

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * The class is itself the AtomicBoolean flag. It starts false and flips to true on the first
 * callback.
 */
internal class OutcomeReceiverContinuation<R : Any, E : Throwable>(private val continuation: Continuation<R>) : OutcomeReceiver<R, E>, AtomicBoolean(false) {
    override fun onError(error: E) {
        // Only the first of onError or onResult wins compareAndSet and resumes; any later callback
        // is dropped.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
    }
}
