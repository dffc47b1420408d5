/*
 * Renders a sheet where the user edits a note and saves it. The note starts from noteText and is
 * held in local remembered state that the input updates on each keystroke. Nothing leaves the
 * sheet until the save button passes the current text to onSave, while the header's end action
 * calls onClose without saving. awaitShown is handed to the input as its focus callback.
 */
package app.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import dk.ralledex.app.R
import app.ui.inputs.AddressVariant
import app.ui.inputs.NavigationHeader
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaInput
import ui.compose.extensions.verticalFadingEdge
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import ui.theme.paddingXXLarge

@Composable
fun NoteToDriverSheetContent(
    noteText: String,
    onClose: () -> Unit,
    onSave: (String) -> Unit,
    awaitShown: suspend () -> Unit
) {
    // remember has no key, so a later change to noteText does not reset the field; the first value
    // wins for the life of this composition.
    var noteStateBox = remember { mutableStateOf(noteText) }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = paddingXLarge)) {
        NavigationHeader(
            title = stringResource(R.string.modal_note_title),
            modifier = Modifier.padding(vertical = paddingMedium),
            onEndClick = onClose
        )

        // The same scroll state drives both the scrolling and the fading edge
        val scrollState = rememberScrollState()
        // Padding comes after the scroll modifiers, so it sits inside the scrolling content rather
        // than around the viewport.
        Column(
            verticalArrangement = Arrangement.spacedBy(paddingLarge),
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .verticalFadingEdge(scrollState)
                .padding(top = paddingXXLarge, bottom = paddingMedium)
        ) {
            Text(text = stringResource(R.string.modal_note_subtitle))
            Text(
                text = stringResource(R.string.modal_note_additional_description),
                fontWeight = FontWeight.Bold
            )

            TaxaInput(
                value = noteStateBox.value,
                label = stringResource(R.string.modal_note_title),
                modifier = Modifier.fillMaxWidth(),
                onValueChange = {
                    noteStateBox.value = it
                },
                singleLine = false,
                autoFocus = true,
                onFocus = awaitShown
            )

            // Keyed on onSave, so a new onSave rebuilds the lambda; the state box is read at click
            // time, so the saved text is whatever was typed last, not the value when the lambda
            // was made.
            val onSaveNote2 = remember(onSave) {
                {

                    onSave.invoke(
                        noteStateBox.value
                    )

                }
            };
            TaxaButton(
                type = AddressVariant.AddressVariantA,
                label = stringResource(R.string.button_save),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = paddingMedium),
                onClick = onSaveNote2
            )
        }
    }
}
