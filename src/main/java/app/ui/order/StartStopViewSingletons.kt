/*
 * Holds fixed preview cases for the start-stop order screen. Each nested object's Content calls
 * showStartStopContent with fixed OrderDetails, a fixed list of stops and no-op callbacks, and a
 * private composable lambda wraps each of those calls. The cases differ only in their details: an
 * empty order, an order with an address and an earliest delivery time, and an order with three
 * stops. The public startStopLambda takes an address and a Boolean and draws one
 * AddressSearchItem.
 */
package app.ui.order

import androidx.compose.runtime.Composable
import app.ui.search.AddressSearchItem
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import java.time.LocalDateTime

object StartStopViewSingletons {
    // Parameterless lambdas.
    private val emptyOrderLambda = @Composable {
        EmptyOrderLambda.Content()
    }

    object EmptyOrderLambda {
        @Composable
        fun Content() {
            // Empty cart, no address, no earliest time and no selected delivery time, with the
            // empty view turned off.
            showStartStopContent(
                details = OrderDetails(
                    cartItems = emptyList(),
                    isLoadingPaymentCards = false,
                    customerName = "John Doe",
                    selectedDeliveryTime = null,
                    selectedPaymentText = "Pay in car",
                    orderButtonText = "Order"
                ),
                starStopCards = emptyList(),
                showEmptyView = false,
                onClick = {},
                onStartStopItemEvent = {}
            )
        }
    }

    /**
     * Wraps the timed-order case in the same way as the empty case above.
     */
    private val timedOrderLambda = @Composable {
        TimedOrderLambda.Content()
    }

    object TimedOrderLambda {
        @Composable
        fun Content() {
            // The earliest delivery time is LocalDateTime.now(), so it takes a new value each time
            // this runs. Only the address and this time differ from the empty case.
            showStartStopContent(
                details = OrderDetails(
                    address = StreetAddress().apply {
                        streetName = "Eksempelvej"
                        streetNumber = "1"
                        postCode = "2100"
                        regionName = "København Ø"
                    },
                    cartItems = emptyList(),
                    isLoadingPaymentCards = false,
                    customerName = "John Doe",
                    selectedEarliestDeliveryTime = LocalDateTime.now(),
                    selectedDeliveryTime = null,
                    selectedPaymentText = "Pay in car",
                    orderButtonText = "Order"
                ),
                starStopCards = emptyList(),
                showEmptyView = false,
                onClick = {},
                onStartStopItemEvent = {}
            )
        }
    }

    /**
     * Wraps the three-stop case for use as a composable lambda.
     */
    private val multiAddressLambda = @Composable {
        MultiAddressLambda.Content()
    }

    object MultiAddressLambda {
        @Composable
        fun Content() {
            // The stops list joins one address with an empty organization to two identical
            // addresses built by List(2), giving three entries. This shows how items look with and
            // without an organization.
            showStartStopContent(
                details = OrderDetails(
                    cartItems = emptyList(),
                    isLoadingPaymentCards = false,
                    customerName = "John Doe",
                    selectedDeliveryTime = null,
                    selectedPaymentText = "Pay in car",
                    orderButtonText = "Order"
                ),
                starStopCards = listOf(
                    StreetAddress().apply {
                        streetName = "Eksempelvej"
                        streetNumber = "1"
                        postCode = "2100"
                        regionName = "København Ø"
                        organization = ""
                    }
                ) + List(2) {
                    StreetAddress().apply {
                        streetName = "Eksempelvej"
                        streetNumber = "1"
                        postCode = "2100"
                        regionName = "København Ø"
                        organization = "Flot navn"
                    }
                },
                showEmptyView = false,
                onClick = {},
                onStartStopItemEvent = {}
            )
        }
    }

    // Lambda with 2 parameters
    val startStopLambda = @Composable { address: StreetAddress, input: Boolean ->
        StartStopLambda.Content(streetAddress = address, input = input)
    }

    /**
     * Unlike the cases above, this one has parameters and draws a single search result row rather
     * than a whole order screen.
     */
    object StartStopLambda {
        @Composable
        fun Content(streetAddress: StreetAddress, input: Boolean) {
            // Both arguments are passed by position, unchanged.
            AddressSearchItem(streetAddress, input)
        }
    }
}
