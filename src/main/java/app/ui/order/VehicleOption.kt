/*
 * Models a chosen vehicle option that pairs each VehicleType2 with its extra data; create builds
 * the default option for a type, which for Bike is one bike.
 */
package app.ui.order

sealed interface VehicleOption {
    companion object {
        fun create(type: VehicleType2): VehicleOption {
            return when (type) {
                VehicleType2.Bike -> Bike(1)
                VehicleType2.Pet -> Pet
            }
        }
    }

    val type: VehicleType2

    data class Bike(val numberOfBikes: Int) : VehicleOption {
        override val type: VehicleType2
            get() = VehicleType2.Bike
    }

    data object Pet : VehicleOption {
        override val type: VehicleType2
            get() = VehicleType2.Pet
    }
}
