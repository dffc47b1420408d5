/*
 * Accumulates job positions in a set, so duplicates are dropped by equality, and publishes the
 * last element of each non-empty batch through LiveData. clear empties both the set and the
 * published value.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.taltaren.sdk.api.v1.responsemodels.JobPosition

class JobPositionRepo {

    private val positions = mutableSetOf<JobPosition>()
    private val mutablePositions = MutableLiveData<JobPosition?>()
    val positionsLiveData: LiveData<JobPosition?> = mutablePositions

    fun addPositions(positions: List<JobPosition>) {
        this.positions.addAll(positions)
        if (this.positions.size >= 1) {
            if (positions.any()) {
                // The batch's last item is published even if the set already held it. An empty
                // batch publishes nothing.
                mutablePositions.value = positions[positions.lastIndex]
            }
        }
    }

    fun clear() {
        positions.clear()
        mutablePositions.value = null
    }

    fun getPositions() = positions.toList()

}
