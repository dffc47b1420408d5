package mappers

import dk.taltaren.sdk.api.v3.models.VehicleModel
import dk.taltaren.sdk.models.VehicleType

object VehicleTypeMapper {
    /**
     * A vehicle without a type counts as Small, as an unknown type does.
     */
    fun map(vehicle: VehicleModel): VehicleType = VehicleType.from(vehicle.vehicleType ?: VehicleType.Small.id)
}
