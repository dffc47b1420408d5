package app.order.car

import androidx.annotation.DrawableRes
import dk.taltaren.sdk.models.VehicleType
import java.time.LocalDateTime

/**
 * A car type offered on the order overview, built from a vehicle model. availableFrom is how many
 * minutes ahead the car has to be booked; the passenger count starts at the car's minimum.
 */
data class CarCategory(
    @DrawableRes val imageRes: Int,
    val carType: String,
    val passengerCountMin: Int,
    val passengerCountMax: Int,
    val priceText: String,
    val etaText: String?,
    val vehicleType: Int,
    val availableFrom: Int,
    val hasAddons: Boolean,
    val fixedPricePayment: Boolean,
    val info: String?,
    val phone: String?,
    val passengerCount: Int = passengerCountMin,
) {
    val id: Int = vehicleType

    // What the car selector shows: name and price on top, ETA and seats below, the info text when
    // opened, the call button when the car is booked by phone.
    val name: String = carType
    val summary: String = priceText
    val primaryInfo: String = etaText.orEmpty()
    val secondaryInfo: String? = passengerCountMax.toString()
    val description: String? = info
    val modelId: String? = phone
    val minCapacity: Int = passengerCountMin
    val maxCapacity: Int = passengerCountMax
    val animation: VehicleType = VehicleType.from(vehicleType)

    /**
     * The earliest pickup this car takes, or null when it can come at once.
     */
    val earliestPickupTime: LocalDateTime?
        get() = if (availableFrom > 0) LocalDateTime.now().plusMinutes(availableFrom.toLong()) else null
}
