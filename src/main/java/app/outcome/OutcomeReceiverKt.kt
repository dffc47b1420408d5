/*
 * Wraps this continuation in a receiver that resumes it with the first outcome.
 */
package app.outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

fun <R : Any, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    return OutcomeReceiverContinuation<R, E>(this)
}
