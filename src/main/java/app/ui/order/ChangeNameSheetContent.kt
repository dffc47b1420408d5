/*
 * Shows a sheet for editing the rider's name, with a header that has a close action, a prompt, a
 * single-line text input and a save button. The typed text lives in local state seeded from name,
 * and the input writes every change into it. The button hands the current value to onSave, while
 * closing calls onClose without passing the text on. awaitShown goes to the input as its focus
 * callback.
 */
package app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import dk.ralledex.app.R
import app.ui.inputs.AddressVariant
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaInput
import app.ui.inputs.NavigationHeader
import ui.theme.paddingMedium
import ui.theme.paddingXLarge

@Composable
fun ChangeNameSheetContent(
    name: String, onClose: () -> Unit, onSave: (String) -> Unit, awaitShown: (suspend () -> Unit)
) {
    // remember has no key, so the state is seeded from name only on first composition, and a later
    // different name argument does not replace text already being edited.
    val current = remember { mutableStateOf(name) }
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .padding(horizontal = paddingXLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier.padding(bottom = paddingMedium),
            verticalArrangement = Arrangement.spacedBy(paddingMedium),
            horizontalAlignment = Alignment.Start
        ) {
            NavigationHeader(
                title = stringResource(R.string.taxi_rider_details),
                modifier = Modifier.padding(vertical = paddingMedium),
                onEndClick = onClose
            )
            Text(stringResource(R.string.taxi_prompt_enter_name))
            // Focus is requested automatically, and the suspend function awaitShown is handed
            // unchanged to the input as onFocus.
            TaxaInput(
                value = current.value,
                label = stringResource(R.string.taxi_prompt_your_name),
                modifier = Modifier.fillMaxWidth(),
                onValueChange = {
                    current.value = it
                },
                enabled = true,
                imeAction = ImeAction.Done,
                singleLine = true,
                autoFocus = true,
                onFocus = awaitShown
            )
        }

        // Saves the text exactly as typed, including an empty string, because nothing here trims
        // or checks it.
        TaxaButton(
            AddressVariant.AddressVariantA,
            stringResource(R.string.common_Button_save),
            Modifier
                .fillMaxWidth()
                .padding(bottom = paddingMedium)
        ) { onSave(current.value) }
    }
}
