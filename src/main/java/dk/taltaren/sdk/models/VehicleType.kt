/*
 * Vehicle categories as singletons holding their numeric id, resolved from a raw id or a Vehicle.
 */
package dk.taltaren.sdk.models

sealed class VehicleType(val id: Int) {
    companion object {
        fun from(vehicle: Vehicle): VehicleType {
            return from(vehicle.id)
        }
        fun from(id: Int): VehicleType {
            // Unlisted ids such as 9 fall back to Small, so from(9).id is 7.
            return when (id) {
                5 -> VIP
                6 -> PartyTAXA
                7 -> Small
                8 -> StationWagon
                10 -> MaxiCar
                else -> Small
            }
        }
    }

    object VIP: VehicleType(5)
    object PartyTAXA: VehicleType(6)
    object Small: VehicleType(7)
    object StationWagon: VehicleType(8)
    object MaxiCar: VehicleType(10)
}
