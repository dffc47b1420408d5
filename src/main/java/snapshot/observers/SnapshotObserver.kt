package snapshot.observers

import androidx.compose.runtime.snapshots.Snapshot

/**
 * An observer of snapshots and their changes.
 */
interface SnapshotObserver {
    /**
     * Implement this function to create new observers for the snapshot.
     *
     * @param parent The parent snapshot the child is being created from.
     * @param readonly The snapshot being created is a readonly snapshot.
     * @return A new observer for the callbacks on the snapshot.
     */
    @Deprecated("Override observe instead")
    fun createObservers(parent: Snapshot, readonly: Boolean): SnapshotObservers? {
        // Returning null means this observer adds nothing to the new snapshot.
        return null
    }

    /**
     * Notification that the observer rooted at [parent] is attached to the new snapshot,
     * [snapshot].
     *
     * @param snapshot The new nested snapshot attached.
     * @param parent The parent of the snapshot.
     * @param observers The observers this observer created for the snapshot, if any.
     */
    fun onSnapshotAttached(
        snapshot: Snapshot,
        parent: Snapshot,
        observers: SnapshotObservers?
    ) {
        // No-op
    }

    /**
     * Notification that the snapshot [snapshot] is finished. Forwards to [onSnapshotDisposed]
     * by default.
     *
     * @param snapshot The snapshot being disposed.
     */
    fun onSnapshotFinished(snapshot: Snapshot) {
        // If an override of this method skips super, onSnapshotDisposed is no longer called.
        onSnapshotDisposed(snapshot)
    }

    /**
     * Notification that the snapshot [snapshot] has been disposed.
     *
     * @param snapshot The snapshot being disposed.
     */
    @Deprecated("Override onSnapshotFinished instead")
    fun onSnapshotDisposed(snapshot: Snapshot) {
        // No-op
    }

    /**
     * Notification that [changes] were made in [snapshot].
     *
     * @param snapshot The snapshot the changes belong to.
     * @param changes The changed objects.
     */
    fun onSnapshotsChanged(snapshot: Snapshot, changes: Set<Any?>) {
        // No-op
    }

    /**
     * Creates the observers for a snapshot being created from [parent]. Delegates to
     * [createObservers] by default.
     *
     * @param parent The parent snapshot the child is being created from.
     * @param readonly The snapshot being created is a readonly snapshot.
     */
    fun observe(parent: Snapshot, readonly: Boolean): SnapshotObservers? {
        // Delegating here means implementations that only override createObservers are still
        // called.
        return createObservers(parent, readonly)
    }
}
