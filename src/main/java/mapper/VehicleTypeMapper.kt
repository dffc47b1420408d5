package mapper

import dk.taltaren.sdk.api.v3.models.VehicleModel
import dk.taltaren.sdk.models.VehicleType

object VehicleTypeMapper {

    /**
     * A vehicle without a type id maps like an unknown id, to Small.
     */
    fun map(vehicle: VehicleModel): VehicleType = VehicleType.from(vehicle.vehicleType ?: 0)
}
