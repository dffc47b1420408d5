package focus

import androidx.collection.c0_2
import androidx.compose.ui.focus.FocusTargetNode
import B0.a_2
import U.c_2
import f0.h_2

internal class FocusTransactionManager {
    /**
     * Map of accumulated focus state changes.
     */
    private val focusStates = c0_2.c<FocusTargetNode, FocusState>()

    /**
     * Callbacks that are run when the changes are committed.
     */
    private val pendingCallbacks = c_2<() -> Unit>(arrayOfNulls(16), 0)

    /**
     * Set when a set of changes starts; cleared when it is committed or cancelled.
     */
    private var committing = false

    /**
     * Number of times focus has changed.
     */
    private var focusChangeCount = 0

    /**
     * Number of times focus has changed.
     */
    fun getFocusChangeCount(): Int = focusChangeCount

    /**
     * True when committing changes to focus.
     */
    val isCommitting: Boolean
        get() = committing

    /**
     * Returns the uncommitted focus state of [focusTargetNode], or null if none was recorded.
     */
    fun getUncommittedFocusState(focusTargetNode: FocusTargetNode): FocusState? {
        // Reading is an error while h_2.g is set, whereas the setter just returns.
        if (h_2.g) {
            error("uncommittedFocusState must not be accessed when isTrackFocusEnabled is on")
        }
        return focusStates.e(focusTargetNode)
    }

    /**
     * Records an uncommitted focus state for [focusTargetNode]. Does nothing while focus
     * tracking is enabled.
     */
    fun setUncommittedFocusState(
        focusTargetNode: FocusTargetNode,
        value: FocusState?,
    ) {
        if (h_2.g) return
        // A node with no recorded state counts as Inactive, so recording Inactive for it leaves
        // the change count alone.
        val oldState = focusStates.e(focusTargetNode) ?: FocusState.Inactive
        if (oldState != value) {
            focusChangeCount++
        }
        if (value == null) {
            a_2.c("requires a non-null focus state")
        }
        focusStates.x(focusTargetNode, value)
    }

    /**
     * Starts a set of changes.
     */
    private fun beginChanges() {
        committing = true
    }

    /**
     * Drops the recorded states and runs the pending callbacks.
     */
    private fun commitChanges() {
        // State and the flag are cleared before the callbacks run, so each callback sees
        // isCommitting false.
        focusStates.k()
        committing = false
        val callbacks = pendingCallbacks.a
        val size = pendingCallbacks.n()
        for (i in 0 until size) {
            (callbacks[i] as () -> Unit).invoke()
        }
        pendingCallbacks.j()
    }

    /**
     * Calls K2() on every node with a recorded state, then drops the states and the pending
     * callbacks without running them.
     */
    private fun cancelPending() {
        val keys = focusStates.b
        val metadata = focusStates.a
        // A metadata array of size 1 gives -1 and skips the walk.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            // Walks the map's metadata groups, eight slots each, and visits the occupied slots.
            while (true) {
                var slot = metadata[i]
                // Skips a group when every byte has bit 7 set and bit 0 clear; any other byte
                // sends it to the slot loop.
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // This is 8 for every group but the last, which gives 7 because (0).inv() ushr
                    // 31 is 1.
                    val count = 8 - (i - lastIndex).inv().ushr(31)
                    for (j in 0 until count) {
                        // A byte below 0x80 marks an occupied slot whose key sits at index i * 8 +
                        // j.
                        if ((slot and 0xFFL) < 0x80L) {
                            (keys[(i shl 3) + j] as FocusTargetNode).K2()
                        }
                        slot = slot shr 8
                    }
                    // Only the last group is short, so this ends the walk.
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        focusStates.k()
        committing = false
        pendingCallbacks.j()
    }
}
