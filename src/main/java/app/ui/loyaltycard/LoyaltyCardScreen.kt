/*
 * Renders the loyalty card screen in Compose. A thin entry point reads the current card from the
 * view model and passes it, with two event callbacks, to a private content composable. That
 * content shows a stamp card built from the balance and booking count, an optional validity line
 * and a review prompt, and falls back to zero values when no card is loaded. Back navigation and
 * slider changes are sent upward as events; this file never changes the card itself.
 */
package app.ui.loyaltycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.inputs.StampCard
import dk.ralledex.app.R
import app.common.utils.DateFormats.formatLongDate
import app.ui.inputs.NavigationHeader
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import dk.taltaren.sdk.models.LoyaltyCard

@Composable
fun LoyaltyCardScreen(
    viewModel: LoyaltyCardViewModel = viewModel()
) {
    // Method references hand the view model's handlers down, so the content composable works
    // without a view model.
    val card = viewModel.card.value
    LoyaltyCardScreenContent(card, viewModel::onCardEvent, viewModel::onContentEvent)
}

@Composable
private fun LoyaltyCardScreenContent(
    card: LoyaltyCard?,
    onCardEvent: (LoyaltyCardEvent) -> Unit,
    onContentEvent: (LoyaltyContentEvent) -> Unit,
) {
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    start = paddingXLarge,
                    end = paddingXLarge,
                    bottom = paddingMedium
                ),
        ) {
            NavigationHeader(
                title = stringResource(R.string.loyalty),
                modifier = Modifier.padding(bottom = paddingLarge, top = paddingMedium),
                {
                    onContentEvent(LoyaltyContentEvent.Back)
                }
            )

            // A missing card shows as balance 0.0 and zero stamps, so StampCard always gets
            // values.
            val balance = card?.loyaltyAmount ?: 0.0
            val stamps = card?.bookingsOnCard ?: 0
            StampCard(balance, stamps)
            Column(
                verticalArrangement = Arrangement.spacedBy(paddingMedium)
            ) {
                val expire = card?.expireDate
                // The validity line is left out when there is no card or no expire date.
                if (expire != null) {
                    // The displayed valid-to date is one year after the stored expire date.
                    Text(
                        String.format(stringResource(R.string.loyaltyValidTo), expire.plusYears(1).formatLongDate()),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                Text(
                    stringResource(R.string.loyaltyReview),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(stringResource(R.string.loyaltyRateAppQuestion), style = MaterialTheme.typography.bodyMedium)

                // The slider appears only when the card has a booking count, and each value it
                // reports becomes a Bookings event.
                card?.bookingsOnCard?.let { DebugSlider(it) { bookings -> onCardEvent(LoyaltyCardEvent.Bookings(bookings)) } }
            }
        }
    }
}

@Composable
private fun DebugSlider(
    initialStamp: Int,
    onChange: (Int) -> Unit
) {
    // The initial value is captured only on first composition, so a later change to initialStamp
    // does not reset the slider.
    var sliderState = remember { mutableFloatStateOf(initialStamp.toFloat()) }
    // Only shown in inspection mode (previews)
    if (LocalInspectionMode.current) {
        // Keyed on the slider value, so the effect reruns on each change and also fires once at
        // start with the initial count.
        LaunchedEffect(sliderState.floatValue) {
            onChange(sliderState.floatValue.toInt())
        }

        Column {
            Text("Debug no. of bookings: ${sliderState.floatValue.toInt()}", style = MaterialTheme.typography.labelMedium)
            // A range of 0 to 10 with 9 steps gives 11 positions at whole numbers, so toInt yields
            // exact counts.
            Slider(
                value = sliderState.floatValue,
                onValueChange = { sliderState.floatValue = it },
                valueRange = 0f..10f,
                steps = 9
            )
        }
    }
}
