/*
 * Holds the addons sheet's selected options and maps them to and from the SDK Addons flags, one
 * flag per option kind.
 */
package app.ui.order

import dk.taltaren.sdk.models.Addons

/**
 * Edit state for the addons sheet.
 */
data class AddonsSheetState(
    val selectedAddons: List<VehicleOption> = emptyList(),
    val allowedAddons: List<VehicleType2> = emptyList(),
    val error: String? = null,
) {
    /**
     * Bike counts other than 1 or 2 set neither bike flag.
     */
    fun toAddons(): Addons = Addons(
        selectedAddons.any { it is VehicleOption.Pet },
        selectedAddons.any { it is VehicleOption.Bike && it.numberOfBikes == 2 },
        selectedAddons.any { it is VehicleOption.Bike && it.numberOfBikes == 1 },
    )

    companion object {
        // Only the selection is rebuilt; allowedAddons and error start at their defaults.
        fun fromAddons(addons: Addons): AddonsSheetState =
            AddonsSheetState(
                buildList {
                    if (addons.petEnabled) add(VehicleOption.Pet)
                    if (addons.bikeEnabled) add(VehicleOption.Bike(1))
                    if (addons.twoBikesEnabled) add(VehicleOption.Bike(2))
                },
            )
    }
}
