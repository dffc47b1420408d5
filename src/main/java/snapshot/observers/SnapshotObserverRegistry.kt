package snapshot.observers

import androidx.collection.ScatterSet
import androidx.compose.runtime.snapshots.Snapshot

/**
 * Current configured observers.
 */
var observers: List<out SnapshotObserver>? = null
    /**
     * Only this file can assign the list; everything else reads it.
     */
    private set

/**
 * For maximum efficiency the caller should check [observers] for `null` before calling this.
 */
fun List<out SnapshotObserver>.notifyAttached(
    parent: Snapshot,
    result: Snapshot,
    observerMap: Map<SnapshotObserver, SnapshotObservers>?
) {
    // Observers that returned null from observe have no entry in observerMap and receive null.
    for (i in 0 until size) {
        val observer = this[i]
        observer.onSnapshotAttached(result, parent, observerMap?.get(observer))
    }
}

/**
 * For maximum efficiency the caller should check [observers] for `null` before calling this.
 */
fun notifyChanged(snapshot: Snapshot, changes: ScatterSet<Any>?) {
    val observers = observers
    if (observers != null && observers.isNotEmpty()) {
        // A null change set is passed on as an empty set, so observers never see null.
        val changes = changes?.asSet() ?: emptySet()
        for (i in 0 until observers.size) {
            observers[i].onSnapshotsChanged(snapshot, changes)
        }
    }
}

/**
 * For maximum efficiency the caller should check [observers] for `null` before calling this.
 */
fun notifyDisposed(snapshot: Snapshot) {
    val observers = observers ?: return
    for (i in 0 until observers.size) {
        // Goes through onSnapshotFinished, which by default also calls onSnapshotDisposed.
        observers[i].onSnapshotFinished(snapshot)
    }
}

/**
 * Collects the observers each [SnapshotObserver] creates for the new snapshot and chains them
 * in front of [readObserver] and [writeObserver].
 */
fun List<out SnapshotObserver>.createObserverPair(
    parent: Snapshot,
    readonly: Boolean,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?
): Pair<SnapshotObservers, Map<SnapshotObserver, SnapshotObservers>?> {
    // Each new observer is put in front of the chain built so far. With observers [A, B] returning
    // readers a and b, and readObserver r, a read calls b, then a, then r.
    var currentReadObserver: ((Any) -> Unit)? = readObserver
    var currentWriteObserver: ((Any) -> Unit)? = writeObserver
    // Created on first use; it stays null when every observer returns null.
    var currentMap: MutableMap<SnapshotObserver, SnapshotObservers>? = null
    for (i in 0 until size) {
        val callback = this[i]
        callback.observe(parent, readonly)?.let { observer ->
            currentReadObserver =
                combineObservers(observer.readObserver, currentReadObserver)
            currentWriteObserver =
                combineObservers(observer.writeObserver, currentWriteObserver)
            (currentMap ?: mutableMapOf<SnapshotObserver, SnapshotObservers>().also {
                    currentMap = it
                })[
                callback
            ] = observer
        }
    }
    return SnapshotObservers(currentReadObserver, currentWriteObserver) to currentMap
}

/**
 * Returns an observer that calls [a] and then [b], or whichever of them is not `null`.
 */
private fun combineObservers(
    a: ((Any) -> Unit)?,
    b: ((Any) -> Unit)?
): ((Any) -> Unit)? =
    if (a != null && b != null) {
        { value: Any ->
            a.invoke(value)
            // a always runs before b.
            b.invoke(value)
        }
    } else
        a ?: b
