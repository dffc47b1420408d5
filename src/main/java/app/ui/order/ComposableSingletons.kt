/*
 * Holds shared composable lambdas for the order screen and preview functions for the order
 * overview. itemLambda draws one tappable option row with a leading icon, a title and label, and a
 * trailing chevron, and forwards taps to the item's onClick. The previews build
 * OrderOverviewUiState values by hand from StreetAddress and VehicleCar objects and render
 * OrderOverviewContent with an event handler that ignores every event.
 */
package app.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import dk.ralledex.app.R
import app.order.car.VehicleCar
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import java.time.LocalDateTime
import ui.theme.iconSpacing
import ui.theme.paddingLarge
import ui.theme.paddingXLarge

/**
 * Each lambda is stored once in this object, so every caller gets the same instance instead of a
 * new one per composition.
 */
internal object ComposableSingletons {
    /**
     * Renders nothing, for a composable slot that must be filled but should stay empty.
     */
    val emptyLambda: @Composable () -> Unit = {
    }

    /**
     * The Box carries the click, so the whole row is tappable, padding included.
     */
    val itemLambda: @Composable ((OptionItem, Boolean) -> Unit) = { item, isActive ->
        Box(
            modifier = Modifier.clickable { item.onClick() },
        ) {
            // Padding is applied before fillMaxWidth, so the padded content spans the full width,
            // and children are spaced paddingLarge apart.
            Row(
                modifier = Modifier
                    .padding(
                        vertical = paddingLarge,
                        horizontal = paddingXLarge,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(paddingLarge),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icons and text inside take the theme's surface colour as their content colour
                // unless they set one themselves.
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.surface) {
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(iconSpacing),
                    )
                    // weight(1f) gives this row all the width left over, which pushes the chevron
                    // to the far right.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Title and label sit side by side with no gap, because Arrangement.Start
                        // adds no spacing.
                        Text(item.title, fontWeight = FontWeight.Bold)
                        Text(item.label, style = MaterialTheme.typography.bodySmall)
                    }
                    // The chevron is decorative, so it has no content description.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_down),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Shows two car types with the standard car selected, a destination set and fixed price enabled.
 */
@Preview
@Composable
private fun twoCarsPreviewLambda() {
    // The same instance is used in carTypes and as selectedCar, so the selection matches a list
    // entry.
    val standardCar = VehicleCar(
        id = R.drawable.car_standard,
        label = "Standard car",
        1,
        capacity = 4,
        price = "123 kr.",
        pickupInterval = "5-10 min",
        isOffer = true,
        typeId = 7,
    )
    // The pickup time changes on each render because it comes from the current clock.
    val time = LocalDateTime.now()
    val from = StreetAddress().apply {
        streetName = "Eksempelvej"
        streetNumber = "10"
        postCode = "2100"
        regionName = "København Ø"
    }
    val to = StreetAddress().apply {
        streetName = "Prøvevej"
        streetNumber = "5"
        postCode = "2150"
        regionName = "København"
    }
    // Every field the screen reads is filled in, giving the fullest layout of the three previews.
    val state = OrderOverviewUiState(
        fromAddress = from,
        toAddress = to,
        carTypes = listOf(
            standardCar,
            VehicleCar(
                id = R.drawable.car_other,
                label = "Other car",
                1,
                capacity = 8,
                price = "123 kr.",
                pickupInterval = "5-10 min",
                isOffer = true,
                typeId = 8,
            ),
        ),
        selectedCar = standardCar,
        isFixedPriceEligible = true,
        isFixedPrice = true,
        name = "John Doe",
        pickupTime = time,
        payment = "Pay in car",
        orderButtonLabel = "Order (123 kr.)",
    )
    OrderOverviewContent(state = state, onEvent = {})
}

/**
 * Shows one car type with no car selected and no destination; fields not passed keep their
 * defaults.
 */
@Preview
@Composable
private fun singleCarPreviewLambda() {
    val from = StreetAddress().apply {
        streetName = "Eksempelvej"
        streetNumber = "10"
        postCode = "2100"
        regionName = "København Ø"
    }
    val state = OrderOverviewUiState(
        fromAddress = from,
        carTypes = listOf(
            VehicleCar(
                id = R.drawable.car_standard,
                label = "Standard car",
                1,
                capacity = 4,
                price = "123 kr.",
                pickupInterval = "5-10 min",
                isOffer = true,
                typeId = 7,
            ),
        ),
        selectedCar = null,
        isFixedPrice = false,
        name = "John Doe",
        payment = "Pay in car",
        orderButtonLabel = "Order",
    )
    OrderOverviewContent(state = state, onEvent = {})
}

/**
 * Builds the same state as the single-car preview.
 */
@Preview
@Composable
private fun noOfferPreviewLambda() {
    val from = StreetAddress().apply {
        streetName = "Eksempelvej"
        streetNumber = "10"
        postCode = "2100"
        regionName = "København Ø"
    }
    val state = OrderOverviewUiState(
        fromAddress = from,
        carTypes = listOf(
            VehicleCar(
                id = R.drawable.car_standard,
                label = "Standard car",
                1,
                capacity = 4,
                price = "123 kr.",
                pickupInterval = "5-10 min",
                isOffer = true,
                typeId = 7,
            ),
        ),
        selectedCar = null,
        isFixedPrice = false,
        name = "John Doe",
        payment = "Pay in car",
        orderButtonLabel = "Order",
    )
    // The empty lambda drops every event, so interactions in the preview have no effect.
    OrderOverviewContent(state = state, onEvent = {})
}
