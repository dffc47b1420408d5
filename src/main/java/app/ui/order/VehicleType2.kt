/*
 * Lists the vehicle types, each with title and description string resources and a fixed price.
 */
package app.ui.order

import androidx.annotation.StringRes
import dk.ralledex.app.R

enum class VehicleType2(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int, val price: Double) {
    Bike(R.string.vehicle_cycle_title, R.string.vehicle_cycle_description, 20.0),
    Pet(R.string.vehicle_pet_title, R.string.vehicle_pet_description, 0.0)
}
