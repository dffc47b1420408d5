/*
 * Draws a scrollable profile form and routes every user input to a view model, either as a
 * ProfileAction through onAction or as a ProfileEvent through emitEvent. ProfileScreen collects
 * the view model's state and hands it, with the two callbacks, to ProfileScreenContent, which is
 * stateless apart from one local dialog flag. The fields, consent switches, push section and
 * buttons only read ProfileUiState and report changes; none of them edits the state directly.
 * Three dialogs and a loading overlay are drawn after the form, each controlled by its own flag.
 */
package app.profile.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.ralledex.app.R
import app.ui.inputs.AddressVariant
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaInput
import app.ui.inputs.TaxaSwitch
import app.ui.inputs.LoadingOverlay
import app.ui.inputs.NavigationHeader
import app.ui.inputs.showOneButtonDialog
import app.ui.inputs.showTwoButtonDialog
import ui.theme.TaxaTheme
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingSmall
import ui.theme.paddingXLarge
import ui.theme.paddingXXLarge
import ui.theme.spacingXSmall

/**
 * Entry point that connects the view model to the stateless content below, so the content can be
 * shown with any state and callbacks.
 */
@Composable
fun ProfileScreen(viewModel: ProfileViewModel = viewModel()) {
    // collectAsState subscribes to the uiState flow, and reading .value here makes this function
    // recompose on each new emission.
    val uiState = viewModel.uiState.collectAsState().value
    // Wrapping the lambda in remember keyed on viewModel passes the same lambda instance down on
    // every recomposition, and makes a new one only when a different view model is supplied.
    val onAction = remember(viewModel) { { action: ProfileAction -> viewModel.onAction(action) } }
    // Same stability rule as onAction, but these calls go to emitEvent rather than onAction.
    val onEvent = remember(viewModel) { { event: ProfileEvent -> viewModel.emitEvent(event) } }
    ProfileScreenContent(uiState, onAction, onEvent)
}

/**
 * Push-alert block: the status text and the button label both switch on enabled, and the click is
 * passed straight to the caller without changing anything locally.
 */
@Composable
private fun PushNotificationSection(enabled: Boolean, onClick: () -> Unit) {
    Text(
        text = stringResource(R.string.alerts_access),
        modifier = Modifier.padding(
            top = paddingMedium
        ),
        fontWeight = FontWeight.Bold
    )
    Text(
        stringResource(R.string.allow_access)
    )
    // The nested when first turns enabled into 1 or 0 and then picks the string from that number.
    // For example, enabled = true gives 1 and shows allow_taxa_alerts, and false gives 0 and shows
    // disallow_taxa_alerts.
    Text(
        text = stringResource(
            when (when {
                enabled -> 1
                else -> 0
            }) {
                1 -> R.string.allow_taxa_alerts
                else -> R.string.disallow_taxa_alerts
            }
        ),
        modifier = Modifier.padding(vertical = paddingSmall),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium
    )
    // With enabled true the label is turn_off_alerts, otherwise turn_on_alerts. The caller decides
    // what the click does.
    TaxaButton(
        type = AddressVariant.AddressVariantC,
        label = stringResource(if (enabled) R.string.turn_off_alerts else R.string.turn_on_alerts),
        modifier = Modifier.fillMaxWidth().padding(bottom = paddingLarge),
        onClick = onClick
    )
}

/**
 * A bold title and a subtitle on the left with a switch on the right. Each toggle reports only the
 * new Boolean, so the shown state comes back through checked.
 */
@Composable
private fun ConsentSwitchRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = paddingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the switch does not use, which keeps the
        // switch at the right edge.
        Column(
            modifier = Modifier.weight(1f).padding(top = spacingXSmall, end = spacingXSmall)
        ) {
            Text(text = title, fontWeight = FontWeight.Bold)
            Text(text = subtitle)
        }
        TaxaSwitch(
            checked = checked,
            onChange = onCheckedChange
        )
    }
}

/**
 * Editable text field with an optional error line under it. Passing the default empty error string
 * shows no error text.
 */
@Composable
private fun ProfileInputField(value: String, label: String, error: String = "", imeAction: ImeAction, onValueChange: (String) -> Unit) {
    TaxaInput(
        value = value,
        label = label,
        modifier = Modifier.fillMaxWidth().padding(top = paddingMedium),
        onValueChange = onValueChange,
        enabled = true,
        imeAction = imeAction
    )
    // The error Text is composed only when the string is non-empty, so the layout does not keep an
    // empty gap under valid fields.
    if (error != "") {
        Text(
            text = error,
            modifier = Modifier.padding(top = paddingMedium).fillMaxWidth(),
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Builds the whole form from uiState alone. Every change goes out through onAction or onEvent, and
 * only showDontSave is kept here.
 */
@Composable
private fun ProfileScreenContent(uiState: ProfileUiState, onAction: (ProfileAction) -> Unit, onEvent: (ProfileEvent) -> Unit) {
    // Whether the dialog opened by the last button of the form is visible
    var showDontSave by remember {
        mutableStateOf(
            value = false
        )
    }
    // Catches the system back gesture and sends Retry instead of the default back navigation. The
    // header's start button sends the same action.
    BackHandler { onAction(ProfileAction.Retry) }
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        // verticalScroll comes before padding, so the padding sits inside the scrolling content
        // and moves with it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    start = paddingLarge,
                    end = paddingLarge,
                    bottom = paddingXLarge
                )
        ) {
            NavigationHeader(
                title = stringResource(R.string.profile),
                modifier = Modifier.padding(top = paddingXLarge, bottom = paddingXXLarge),
                onStartClick = { onAction(ProfileAction.Retry) }
            )
            Text(
                text = stringResource(R.string.personal_information),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Name and surname use ImeAction.Next, so the keyboard moves on through the form. Each
            // keystroke sends the full new text to the view model.
            ProfileInputField(
                value = uiState.formFirstName,
                label = stringResource(R.string.name),
                error = uiState.firstNameError,
                imeAction = ImeAction.Next,
                onValueChange = { newName: String -> onAction(ProfileAction.NameChanged(newName)) }
            )
            ProfileInputField(
                value = uiState.formLastName,
                label = stringResource(R.string.surname),
                error = uiState.lastNameError,
                imeAction = ImeAction.Next,
                onValueChange = { newSurname: String -> onAction(ProfileAction.SurnameChanged(newSurname)) }
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Country code and phone are read-only here; tapping either one sends Back (edit number)
                // instead of editing in place.
                TaxaInput(
                    value = uiState.userProfile.countryCode.toString(),
                    label = stringResource(R.string.country_code),
                    modifier = Modifier.padding(end = paddingMedium).width(90.dp),
                    onClick = { onEvent(ProfileEvent.Back) },
                    enabled = true,
                    readOnly = true
                )
                TaxaInput(
                    value = uiState.userProfile.phoneNumber.toString(),
                    label = stringResource(R.string.phone_number),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onEvent(ProfileEvent.Back) },
                    enabled = true,
                    readOnly = true
                )
            }
            // Disabled display of the account email. A null email is shown as an empty field.
            TaxaInput(
                value = uiState.userProfile.email ?: "",
                label = stringResource(R.string.email),
                modifier = Modifier.padding(top = paddingMedium).fillMaxWidth(),
                enabled = false
            )
            // The verification prompt appears only for unverified profiles, and it is tappable
            // only while isAllowResend is true.
            if (!uiState.userProfile.isVerified) {
                // The modifier is a var so clickable can be added conditionally. Because it is
                // chained after padding, only the area inside the padding responds to taps.
                var verifyModifier = Modifier.padding(top = paddingMedium * 2, bottom = paddingMedium).fillMaxWidth()
                if (uiState.isAllowResend) {
                    verifyModifier = verifyModifier.clickable { onAction(ProfileAction.Confirm) }
                }
                // The color tells the states apart: the error color when a tap sends Confirm,
                // gray100 when the text is inert.
                Text(
                    text = stringResource(R.string.verify_email),
                    modifier = verifyModifier,
                    color = if (uiState.isAllowResend) MaterialTheme.colorScheme.error else TaxaTheme.colors.gray100,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // This field is bound to formAlternativeEmail under the address label, and its changes
            // are sent as EmailChanged. Done on the keyboard ends the field sequence here.
            ProfileInputField(
                value = uiState.formAlternativeEmail,
                label = stringResource(R.string.address),
                error = uiState.alternativeEmailError,
                imeAction = ImeAction.Done,
                onValueChange = { newAddress: String -> onAction(ProfileAction.EmailChanged(newAddress)) }
            )
            Text(
                text = stringResource(R.string.all_fields_are_visible),
                modifier = Modifier.padding(top = paddingMedium)
            )
            Text(
                text = stringResource(R.string.notifications),
                modifier = Modifier.padding(top = paddingLarge),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // The two consent switches show the form copies of the consent flags, so toggling one
            // changes only form state until saving.
            ConsentSwitchRow(
                title = stringResource(R.string.marketing_consent_title),
                subtitle = stringResource(R.string.marketing_consent_subtitle),
                checked = uiState.formHasMarketingConsent,
                onCheckedChange = { checked: Boolean -> onAction(ProfileAction.MarketingConsentChanged(checked)) }
            )
            ConsentSwitchRow(
                title = stringResource(R.string.receipt_consent_title),
                subtitle = stringResource(R.string.receipt_consent_subtitle),
                checked = uiState.formHasReceiptConsent,
                onCheckedChange = { checked: Boolean -> onAction(ProfileAction.ReceiptConsentChanged(checked)) }
            )
            // Tapping the push button emits the Save event; the push state shown comes from
            // isPushEnabled.
            PushNotificationSection(
                enabled = uiState.isPushEnabled,
                onClick = { onEvent(ProfileEvent.Save) }
            )
            // Enabled only when the form both differs from the saved data (isDirty) and passes
            // validation (isValid). The click sends Skip.
            TaxaButton(
                type = AddressVariant.AddressVariantA,
                label = stringResource(R.string.save),
                modifier = Modifier.fillMaxWidth().padding(top = paddingLarge),
                enabled = uiState.isDirty && uiState.isValid,
                onClick = { onAction(ProfileAction.Skip) }
            )
            // Logout goes out as an event, and nothing local changes.
            TaxaButton(
                type = AddressVariant.AddressVariantC,
                label = stringResource(R.string.log_out),
                modifier = Modifier.fillMaxWidth().padding(top = paddingMedium),
                onClick = { onEvent(ProfileEvent.Logout) }
            )
            // Only sets the local flag; the confirmation dialog below does the rest.
            TaxaButton(
                type = AddressVariant.AddressVariantE,
                label = stringResource(R.string.cancel_editing),
                modifier = Modifier.fillMaxWidth().padding(vertical = paddingMedium),
                onClick = { showDontSave = true }
            )
        }
    }
    // The top button clears the flag and emits Refresh. The bottom button and dismissing only
    // clear the flag, so the form stays as it is. The flag lives in remember, so it does not
    // survive recreation of the activity.
    if (showDontSave) {
        showTwoButtonDialog(
            title = stringResource(R.string.dont_save_editing),
            body = stringResource(R.string.you_have_chosen_to_cancel_editing_your_profile),
            topButtonLabel = stringResource(R.string.dont_save),
            bottomButtonLabel = stringResource(R.string.cancel),
            onDismiss = { showDontSave = false },
            onTopButtonClick = {
                showDontSave = false
                onEvent(ProfileEvent.Refresh)
            },
            onBottomButtonClick = { showDontSave = false }
        )
    }
    // Unlike the dialog above, visibility here comes from uiState, so its buttons report to the
    // view model instead of clearing a flag. Dismiss and the bottom button send Cancel, and the
    // top button emits Refresh.
    if (uiState.isShowingDontSaveDialog) {
        showTwoButtonDialog(
            title = stringResource(R.string.save_changes_title),
            body = stringResource(R.string.save_changes_message),
            topButtonLabel = stringResource(R.string.discard_changes),
            bottomButtonLabel = stringResource(R.string.keep_editing),
            onDismiss = { onAction(ProfileAction.Cancel) },
            onTopButtonClick = { onEvent(ProfileEvent.Refresh) },
            onBottomButtonClick = { onAction(ProfileAction.Cancel) }
        )
    }
    // Shown whenever the state carries a message. Both OK and dismiss send Cancel, and the dialog
    // stays visible until the state's message is cleared.
    if (uiState.errorDialogMessage != null) {
        showOneButtonDialog(
            title = stringResource(R.string.error),
            body = uiState.errorDialogMessage,
            buttonLabel = stringResource(R.string.ok_action),
            onDismiss = { onAction(ProfileAction.Cancel) },
            onButtonClick = { onAction(ProfileAction.Cancel) }
        )
    }
    // Emitted last, after the form and the dialogs, while isLoading is true.
    if (uiState.isLoading) {
        LoadingOverlay()
    }
}
