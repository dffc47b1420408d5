package app.ui.order

import app.order.car.CarCategory
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Addons
import dk.taltaren.sdk.models.LoyaltyCard
import java.time.LocalDateTime

/**
 * UI state for the order overview screen.
 */
data class OrderOverviewUiState(
    val isLoading: Boolean = false,
    val isLoadingPrices: Boolean = false,
    val resetSlider: Boolean = false,
    val fromAddress: StreetAddress? = null,
    val toAddress: StreetAddress? = null,
    val airportAddresses: List<StreetAddress> = emptyList(),
    val carTypes: List<CarCategory> = emptyList(),
    val selectedCar: CarCategory? = null,
    val isFixedPriceEligible: Boolean = false,
    val isFixedPrice: Boolean = false,
    val name: String = "",
    val pickupTime: LocalDateTime? = null,
    val addons: Addons = Addons(),
    val payment: String = "",
    val isUseLoyalty: Boolean = false,
    val noteToDriver: String? = null,
    val orderButtonLabel: String = "",
    val showSheet: EditTarget = EditTarget.None,
    var sheetError: String? = null,
    /** Title and message of the dialog. */
    val dialogTitle: String = "",
    val dialogMessage: String = "",
    val promptPassword: Boolean = false,
    val loyaltyCard: LoyaltyCard? = null,
    val isLoyaltyActivated: Boolean = false,
    val isOrderSheetSuccess: Boolean = false,
) {
    /** True when both addresses are set and share the same address ID. */
    val isSameAddress: Boolean
        get() = fromAddress != null && toAddress != null && fromAddress.addressID == toAddress.addressID

    /** True when a pickup address is set and differs from the destination. */
    val hasRoute: Boolean get() = fromAddress != null && !isSameAddress
}
typealias OrderDetails = OrderOverviewUiState
