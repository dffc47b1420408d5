/*
 * Builds modal dialogs in Compose. showTaxaDialog draws the shared frame: an optional icon, a bold
 * centred title and caller content, stacked in a card inside a Dialog window. The one-button and
 * two-button helpers fill that content with body text and full-width buttons. Dismissal goes to
 * onDismiss, separately from the button callbacks, and no helper hides itself, so the caller must
 * stop composing the dialog when a callback fires.
 */
package app.ui.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingXXLarge

/**
 * When body is empty, the body Text and its bottom gap are skipped, so the single AddressVariantC
 * button sits right under the title.
 */
@Composable
internal fun showOneButtonDialog(
    title: String,
    body: String,
    buttonLabel: String,
    icon: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
) {
    showTaxaDialog(
        title = title,
        onDismissRequest = onDismiss,
        icon = icon,
        content = {
            if (body.isNotEmpty())
                Text(
                    modifier = Modifier.padding(bottom = paddingXXLarge),
                    text = body,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
            TaxaButton(
                label = buttonLabel,
                modifier = Modifier.fillMaxWidth(),
                type = AddressVariant.AddressVariantC,
                onClick = onButtonClick
            )
        }
    )
}

@Composable
internal fun showTaxaDialog(
    title: String,
    onDismissRequest: () -> Unit,
    icon: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Back presses and outside taps go to onDismissRequest, and the window stays up for as long as
    // this call stays in composition.
    Dialog(onDismissRequest = onDismissRequest) {
        Card(
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Column(
                modifier = Modifier.padding(all = paddingLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon and its spacer are both keyed on a non-null icon, so without one the
                // title starts at the top with no extra gap.
                icon?.invoke()
                icon?.let {
                    Spacer(modifier = Modifier.height(paddingXXLarge))
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = paddingMedium),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                // The caller's content follows the title in the same column, so its children stack
                // in call order and are centred horizontally.
                content()
            }
        }
    }
}

/**
 * Unlike the one-button form, the body Text is always drawn, so an empty body still leaves its
 * bottom padding. The second button appears only when bottomButtonLabel is non-null, and its click
 * handler defaults to a no-op.
 */
@Composable
internal fun showTwoButtonDialog(
    title: String,
    body: String,
    topButtonLabel: String,
    bottomButtonLabel: String? = null,
    primaryAltVariant: Boolean = false,
    icon: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit,
    onTopButtonClick: () -> Unit,
    onBottomButtonClick: () -> Unit = { },
) {
    showTaxaDialog(
        title = title,
        onDismissRequest = onDismiss,
        icon = icon,
        content = {
            Text(
                modifier = Modifier.padding(bottom = paddingXXLarge),
                text = body,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            TaxaButton(
                label = topButtonLabel,
                modifier = Modifier.fillMaxWidth(),
                type = AddressVariant.AddressVariantA,
                onClick = onTopButtonClick
            )
            bottomButtonLabel?.let {
                // With primaryAltVariant true, this button uses AddressVariantA like the top
                // button, and otherwise AddressVariantC. Its top padding separates it from the top
                // button.
                TaxaButton(
                    label = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = paddingLarge),
                    type = if (primaryAltVariant) AddressVariant.AddressVariantA else AddressVariant.AddressVariantC,
                    onClick = onBottomButtonClick
                )
            }
        }
    )
}
