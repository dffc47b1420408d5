/*
 * Picks and renders the bottom-sheet body for the current details.showSheet value and turns each
 * sheet's save or close callback into an OrderEvent sent through the onEvent lambda. The class
 * keeps no state of its own: every branch reads fields of the same OrderDetails snapshot. Each
 * callback is a small private method, so the when block stays a plain mapping from sheet type to
 * sheet. Every dismiss handler sends OrderEvent.Close, while save handlers wrap the sheet's result
 * in the matching event.
 */
package app.ui.order

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import java.time.LocalDateTime

/**
 * Constructed inside the modal sheet's content lambda in OrderOverviewContent; sheetState is
 * passed on so the name and note sheets can await it in awaitShown.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OrderEditSheetContent(
    private val details: OrderDetails,
    private val onEvent: (OrderEvent) -> Unit,
    private val sheetState: SheetState
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        scope.renderEditSheet()
    }

    @Composable
    private fun ColumnScope.renderEditSheet() {
        // SheetType.None renders nothing here, and the caller does not open the modal in that
        // case.
        when (details.showSheet) {
            SheetType.None -> Unit
            SheetType.EditName -> ChangeNameSheetContent(
                name = details.name,
                onClose = ::onNameDismiss,
                onSave = { emitNameChanged(onEvent, it) },
                awaitShown = { waitExpandedSecond(sheetState) },
            )

            // The car's earliest pickup time is passed apart from the current choice and is null
            // when no car is selected.
            SheetType.EditPickupTime -> ChangePickupTimeSheetContent(
                initialTime = details.pickupTime,
                onClose = ::onPickupTimeDismiss,
                onSave = { emitTimeSelected(onEvent, it) },
                pickupTime = details.selectedCar?.earliestPickupTime,
            )

            // The state built from the current add-ons is overridden so only the two listed
            // VehicleType2 values are offered and any sheetError is shown.
            SheetType.EditAddons -> AddonsSheetContent(
                state = AddonsSheetState.fromAddons(details.addons).copy(
                    allowedAddons = listOf(
                        VehicleType2.Pet,
                        VehicleType2.Bike,
                    ),
                    error = details.sheetError,
                ),
                onSave = { emitAddonsSelected(onEvent, it) },
                onClose = ::onAddonsDismiss,
            )

            // Without a loyalty card the two numeric arguments fall back to 0.0 and 0.
            SheetType.EditLoyalty -> LoyaltyCardSheetContent(
                dkSignNumber = details.sheetError,
                isConfirmEnabled = details.isUseLoyalty,
                campaignCardStampsCountAndStickerImages = details.loyaltyCard?.loyaltyAmount ?: 0.0,
                stampsLeftToFreeCoffee = details.loyaltyCard?.bookingsOnCard ?: 0,
                onSave = { emitLoyaltyChanged(onEvent, it) },
                onClose = ::onLoyaltyDismiss,
            )

            SheetType.EditNote -> NoteToDriverSheetContent(
                noteText = details.noteToDriver.orEmpty(),
                onClose = ::onNoteDismiss,
                onSave = { emitNoteChanged(onEvent, it) },
                awaitShown = { waitExpanded(sheetState) },
            )

            // Both address kinds reuse one sheet; isPickup and the isValid check differ, each
            // comparing the candidate with the opposite end of the trip.
            SheetType.EditPickupAddress -> ChangeAddressSheetContent(
                address = details.fromAddress,
                isPickup = true,
                isValid = { isPickupAddressChanged(details, it) },
                onSave = { emitPickupAddressSelected(onEvent, it) },
                onClose = ::onPickupAddressDismiss,
            )

            SheetType.EditDestinationAddress -> ChangeAddressSheetContent(
                address = details.toAddress,
                isPickup = false,
                isValid = { isDestinationAddressChanged(details, it) },
                onSave = { emitDestinationAddressSelected(onEvent, it) },
                onClose = ::onDestinationAddressDismiss,
            )
        }
    }

    private fun onNameDismiss() {
        onEvent(OrderEvent.Close)
    }

    private fun emitNameChanged(
        onEvent: (OrderEvent) -> Unit,
        it: String,
    ) {
        onEvent(OrderEvent.NameChanged(it))
    }

    private fun onPickupTimeDismiss() {
        onEvent(OrderEvent.Close)
    }

    private fun emitTimeSelected(
        onEvent: (OrderEvent) -> Unit,
        it: LocalDateTime?,
    ) {
        onEvent(OrderEvent.TimeSelected(it))
    }

    private fun emitAddonsSelected(
        onEvent: (OrderEvent) -> Unit,
        it: AddonsSheetState,
    ) {
        // The sheet state is turned back into the add-on model with toAddons before leaving this
        // class.
        onEvent(OrderEvent.AddonsSelected(it.toAddons()))
    }

    private fun onAddonsDismiss() {
        onEvent(OrderEvent.Close)
    }

    private fun emitLoyaltyChanged(
        onEvent: (OrderEvent) -> Unit,
        it: Boolean,
    ) {
        onEvent(OrderEvent.UseLoyaltyChanged(it))
    }

    private fun onLoyaltyDismiss() {
        onEvent(OrderEvent.Close)
    }

    private fun onNoteDismiss() {
        onEvent(OrderEvent.Close)
    }

    private fun emitNoteChanged(
        onEvent: (OrderEvent) -> Unit,
        it: String,
    ) {
        onEvent(OrderEvent.NoteChanged(it))
    }

    /**
     * Valid only when non-null and its addressID differs from the destination's; a candidate with
     * id 5 against a destination with id 5 gives false, while a null destination accepts any
     * non-null address.
     */
    private fun isPickupAddressChanged(details: OrderDetails, it: StreetAddress?): Boolean {
        return it != null && it.addressID != details.toAddress?.addressID
    }

    private fun emitPickupAddressSelected(
        onEvent: (OrderEvent) -> Unit,
        it: StreetAddress?,
    ) {
        onEvent(OrderEvent.PickupAddressSelected(it))
    }

    private fun onPickupAddressDismiss() {
        onEvent(OrderEvent.Close)
    }

    private fun isDestinationAddressChanged(
        details: OrderDetails,
        it: StreetAddress?,
    ): Boolean {
        // Unlike the pickup check, a null candidate passes when a pickup address exists, since
        // null differs from its id; two nulls give false.
        return it?.addressID != details.fromAddress?.addressID
    }

    private fun emitDestinationAddressSelected(
        onEvent: (OrderEvent) -> Unit,
        it: StreetAddress?,
    ) {
        onEvent(OrderEvent.DestinationSelected(it))
    }

    private fun onDestinationAddressDismiss() {
        onEvent(OrderEvent.Close)
    }
}
