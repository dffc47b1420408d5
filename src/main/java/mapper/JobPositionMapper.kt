/*
 * Turns a VehiclePositionModel into a JobPosition with its coordinates, date and row id.
 */
package mapper

import dk.taltaren.sdk.api.v1.responsemodels.JobPosition
import dk.taltaren.sdk.api.v3.models.VehiclePositionModel

object JobPositionMapper {

    fun map(position: VehiclePositionModel): JobPosition {
        return JobPosition().also {
            // Job id, sequence number, heading and speed are set to zero, not read from the model.
            it.setJobID(0L)
            it.setSeqNo(0)
            it.setLat(position.latitude!!)
            it.setLng(position.longitude!!)
            it.setDate(position.date)
            it.setHeading(0)
            it.setSpeed(0)
            it.setRowID(position.rowId!!)
        }
    }
}
