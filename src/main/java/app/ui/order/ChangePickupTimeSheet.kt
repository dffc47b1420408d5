/*
 * Renders a sheet where the user picks a pickup date and time, or taps a centred box to use the
 * earliest default time, then confirms. A single nullable LocalDateTime state, kept through
 * remember, is shared by both pickers, the box and the confirm button. Small MutableState
 * extensions read and write that state. The default is the requested pickup time, or five minutes
 * after now, and it is recomputed on every recomposition. On confirm, a selection equal to that
 * default at minute precision is reported as null when no pickup time was requested, so the caller
 * gets either a concrete time or none.
 */
package app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import dk.ralledex.app.R
import app.ui.inputs.AddressVariant
import app.ui.inputs.DatePicker
import app.ui.inputs.NavigationHeader
import app.ui.inputs.TimePicker
import app.ui.inputs.TaxaButton
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingSmall
import ui.theme.paddingXLarge
import ui.theme.shapes
import ui.theme.TintBlue
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

@Composable
fun ChangePickupTimeSheetContent(
    initialTime: LocalDateTime?,
    onClose: () -> Unit,
    onSave: (LocalDateTime?) -> Unit,
    pickupTime: LocalDateTime?,
) {

    // remember has no keys, so initialTime only seeds the selection on the first composition, and
    // later changes to initialTime are not picked up.
    val selectedTime = remember { mutableStateOf<LocalDateTime?>(initialTime) }
    // Without a requested pickup time, the earliest possible time is five minutes from now
    val newPickupTimeWithDelay = pickupTime ?: LocalDateTime.now().plusMinutes(5)

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = paddingXLarge),
        verticalArrangement = Arrangement.spacedBy(paddingXLarge),
        horizontalAlignment = Alignment.Start
    ) {
        NavigationHeader(
            title = stringResource(id = R.string.orderScr_pickup_header),
            modifier = Modifier
                .padding(vertical = paddingMedium),
            onEndClick = onClose
        )
        Text(text = stringResource(R.string.pickupTime_sheet_title))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingLarge),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When nothing is selected, the date picker falls back to the current moment, while
            // the time picker below falls back to the default and also uses the default as its
            // start time.
            DatePicker(
                selectedDate = selectedTime.getSelectedTime()
                    ?: LocalDateTime.now(),
                modifier = Modifier.weight(1f),
                onDateChange = { selectedTime.onDateSelected(time = it) },
            )
            TimePicker(
                selectedTime = selectedTime.getSelectedTime()
                    ?: newPickupTimeWithDelay,
                modifier = Modifier.weight(1f),
                startTime = newPickupTimeWithDelay,
                onTimeChange = { selectedTime.onTimeSelected(time = it) },
            )
        }

        // Tinted only when a time is selected and it differs from the default after both are cut
        // to whole minutes. For example, a selection of 10:15 against a default of 10:07:30 gives
        // TintBlue, while no selection or a selection of 10:07 gives the surface colour.
        val backgroundColor = if (selectedTime.getSelectedTime()?.truncatedTo(ChronoUnit.MINUTES) != newPickupTimeWithDelay.truncatedTo(ChronoUnit.MINUTES) && selectedTime.getSelectedTime() != null) {
            TintBlue
        } else {
            MaterialTheme.colorScheme.surface
        }
        // Tapping the box writes the default, cut to the minute, into the selection.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shapes.medium)
                .background(backgroundColor)
                .clickable { selectedTime.onTimeFieldClick(newPickupTimeWithDelay) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.orderScr_pickupTime_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingLarge),
                textAlign = TextAlign.Center
            )
        }

        // Confirm sends null when no pickup time was requested and the selection matches the
        // now-plus-five default to the minute. For example, with now at 10:02:30 the default is
        // 10:07:30, and a selection of 10:07:00 is sent as null. Otherwise it sends the selection,
        // which is itself null if nothing was ever chosen.
        TaxaButton(
            type = AddressVariant.AddressVariantA,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = paddingXLarge+ paddingSmall, bottom = paddingLarge),
            label = stringResource(id = R.string.common_confirm),
            onClick = {
                if (selectedTime.getSelectedTime()?.truncatedTo(ChronoUnit.MINUTES) == newPickupTimeWithDelay.truncatedTo(ChronoUnit.MINUTES) && pickupTime == null) {
                    onSave.invoke(null)
                } else {
                    onSave.invoke(selectedTime.getSelectedTime())
                }
            }
        )
    }
}

/**
 * Both picker callbacks replace the whole stored value with the LocalDateTime they receive.
 */
private fun MutableState<LocalDateTime?>.onDateSelected(time: LocalDateTime) = setSelectedTime(time)

private fun MutableState<LocalDateTime?>.onTimeSelected(time: LocalDateTime) = setSelectedTime(time)

private fun MutableState<LocalDateTime?>.getSelectedTime(): LocalDateTime? = value

/**
 * Compares without truncation, so a stored minute-truncated value still differs from a default
 * carrying seconds, and the tap rewrites it. The write is skipped only on an exact match.
 */
private fun MutableState<LocalDateTime?>.onTimeFieldClick(newPickupTimeWithDelay: LocalDateTime) {
    if(getSelectedTime() != newPickupTimeWithDelay) {
        setSelectedTime(newPickupTimeWithDelay.truncatedTo(ChronoUnit.MINUTES))
    }
}

/**
 * This is the single write point for the state; assigning value makes the readers above recompose.
 */
private fun MutableState<LocalDateTime?>.setSelectedTime(time: LocalDateTime) {
    value = time
}
