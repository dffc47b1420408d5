/*
 * Describes a vehicle option as Gson deserializes it, with each property bound to a JSON key
 * through SerializedName. Its category is not stored but derived from the numeric id through
 * VehicleType.
 */
package dk.taltaren.sdk.models

import com.google.gson.annotations.SerializedName
import dk.taltaren.sdk.api.v1.responsemodels.ETAVehicle

/**
 * Gson accepts the pre-booking minimum under either key casing. The dialog and passenger fields
 * are nullable and may be absent.
 */
data class Vehicle(
    @SerializedName("themeVehicleId")
    val id: Int,
    @SerializedName("themeVehicleName")
    val name: String,
    @SerializedName("themeVehicleDescription")
    val description: String,
    @SerializedName("themeVehicleAttributIds")
    val attributeIds: String,
    @SerializedName("themeVehicleAmount")
    val amount: String,
    @SerializedName("themeVehicleCreditPay")
    val creditPayEnabled: Boolean,
    @SerializedName("themeVehicleFixPrice")
    val fixPriceEnabled: Boolean,
    @SerializedName(value = "themeVehicleFbBefore", alternate = ["ThemeVehicleFbBefore"])
    val prebookMinimumAmountMinutes: Int,
    @SerializedName("themeVehicleEta")
    val eta: ETAVehicle,
    @SerializedName("themeVehicleInfoDialog")
    val infoDialogContent: InfoDialogContent?,
    @SerializedName("themeVehicleCallDialog")
    val callDialogContent: CallDialogContent?,
    @SerializedName("addOns")
    val addonsAllowed: Boolean,
    @SerializedName("themeVehiclePassengers")
    val passengerState: PassengerState?,
) {
    /**
     * Recomputed on every read from id, so an unlisted id such as 9 yields Small.
     */
    val vehicleType get() = VehicleType.from(this)

    fun isThemeVehicle(): Boolean {
        // True only for ids 5 and 6, which VehicleType maps to VIP and PartyTAXA.
        return id == 5 || id == 6
    }
}
