/*
 * Builds a JobStatusItem from a LogModel; a null eventDtm or bookingStatusId throws, and null text
 * fields become empty strings.
 */
package mapper

import dk.taltaren.sdk.api.v2.responses.JobStatusItem
import dk.taltaren.sdk.api.v3.models.LogModel

object JobStatusMapper {

    fun map(model: LogModel): JobStatusItem {
        return JobStatusItem(
            model.eventDtm!!,
            model.logType ?: "",
            model.bookingStatusId!!,
            model.bookingStatusDescription ?: ""
        )
    }
}
