/*
 * Runs a two-stage phone number change: an edit form for country code and number, then a form for
 * entering a verification code. EditPhoneNumberScreen collects the ViewModel's state and passes
 * it, with a dispatch lambda, to EditPhoneNumberScreenContent, which picks EditForm or
 * VerificationForm from isVerifying. That function also adds an error dialog and a loading overlay
 * on top. Each user action goes through a small dispatcher function as an EditPhoneEvent to
 * viewModel.handleEvent. The only state kept in the UI is the verification code text and the
 * scroll position; all other values and flags are read from the state object.
 */
package app.profile.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.ralledex.app.R
import app.common.utils.isCountryCodeWithPlus
import app.common.utils.isValidPhoneNumber
import androidx.compose.ui.text.input.KeyboardType
import app.ui.inputs.AddressVariant
import app.ui.inputs.LoadingOverlay
import app.ui.inputs.NavigationHeader
import app.ui.inputs.TaxaButton
import app.ui.inputs.TaxaInput
import app.ui.inputs.showOneButtonDialog
import ui.theme.Dimens
import ui.theme.spacingLarge
import ui.theme.spacingMedium
import ui.theme.spacingSmall

// ============================================================================
// State Accessors for Compose State
// ============================================================================

/**
 * Reads the value from a Compose state holder.
 */
private fun readValue(state: MutableState<String>): String = state.value

/**
 * Writes the value to a Compose state holder.
 */
private fun writeValue(state: MutableState<String>, value: String) {
    state.value = value
}

// ============================================================================
// Event Dispatchers
// ============================================================================

/**
 * Dispatches a PhoneNumberChanged event.
 */
private fun onPhoneNumberChanged(
    onEvent: (EditPhoneEvent) -> Unit,
    phoneNumber: String
) {
    // The input is not updated here; the field shows state.formPhoneNumber, so typed text appears
    // only once the ViewModel sends back a state with the new value.
    onEvent(EditPhoneEvent.PhoneNumberChanged(phoneNumber))
}

/**
 * Dispatches a CountryCodeChanged event.
 */
private fun onCountryCodeChanged(
    onEvent: (EditPhoneEvent) -> Unit,
    countryCode: String
) {
    // Works like the phone number dispatcher: the country code field reflects only what comes back
    // in state.formCountryCode.
    onEvent(EditPhoneEvent.CountryCodeChanged(countryCode))
}

/**
 * Handles the primary action of the error dialog.
 */
private fun onPrimaryAction(onEvent: (EditPhoneEvent) -> Unit) {
    // Sends the same event as onSecondaryAction, so tapping the button and dismissing the dialog
    // behave identically.
    onEvent(EditPhoneEvent.DismissDialog)
}

/**
 * Handles the dismissal of the error dialog.
 */
private fun onSecondaryAction(onEvent: (EditPhoneEvent) -> Unit) {
    onEvent(EditPhoneEvent.DismissDialog)
}

/**
 * Dispatches the Verify button click event with the entered code.
 */
private fun onVerifyClicked(
    onEvent: (EditPhoneEvent) -> Unit,
    state: MutableState<String>
) {
    // Reads the code from the local holder at click time, since the ViewModel state does not carry
    // the typed code.
    onEvent(EditPhoneEvent.CodeSubmitted(readValue(state)))
}

/**
 * Hides the keyboard and dispatches the change request.
 */
private fun onSubmitClicked(
    keyboardController: SoftwareKeyboardController?,
    onEvent: (EditPhoneEvent) -> Unit
) {
    // The controller can be null when no keyboard controller is available; the safe call then
    // skips hiding, and the event is still sent.
    keyboardController?.hide()
    onEvent(EditPhoneEvent.SendCode)
}

/**
 * Dispatches the Resend Code button click event.
 */
private fun onResendClicked(
    onEvent: (EditPhoneEvent) -> Unit
) {
    onEvent(EditPhoneEvent.ResendSms)
}

/**
 * Stores the edited code and clears any shown error.
 */
private fun onCodeChanged(
    onEvent: (EditPhoneEvent) -> Unit,
    state: MutableState<String>,
    newValue: String
) {
    // Stores the text locally first so the field updates at once, then sends ClearError on every
    // keystroke, including ones that leave the text unchanged.
    writeValue(state, newValue)
    onEvent(EditPhoneEvent.ClearError)
}

// ============================================================================
// ViewModel Dispatch
// ============================================================================

/**
 * Forwards a UI event to the ViewModel.
 */
private fun dispatchEvent(
    viewModel: EditPhoneNumberViewModel,
    event: EditPhoneEvent
) = viewModel.handleEvent(event)

// ============================================================================
// Extracted Components
// ============================================================================

/**
 * The phone number editing form.
 * Lets the user enter a new country code and phone number and request the change.
 */
@Composable
private fun ColumnScope.EditForm(
    state: EditPhoneNumberUiState,
    onEvent: (EditPhoneEvent) -> Unit
) {
    Text(
        text = stringResource(R.string.phone_edit_description),
        style = MaterialTheme.typography.bodyMedium
    )

    Row {
        // The fixed 100.dp width leaves the rest of the row to the number field. isError is
        // computed from the current string on its own, not from state.isFormValid.
        TaxaInput(
            value = state.formCountryCode,
            label = stringResource(R.string.label_country_code),
            modifier = Modifier
                .width(100.dp)
                .padding(top = spacingMedium, end = spacingMedium),
            onValueChange = { onCountryCodeChanged(onEvent, it) },
            isError = !state.formCountryCode.isCountryCodeWithPlus()
        )
        TaxaInput(
            value = state.formPhoneNumber,
            label = stringResource(R.string.label_phone_number),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingMedium),
            onValueChange = { onPhoneNumberChanged(onEvent, it) },
            keyboardType = KeyboardType.Number,
            isError = !state.formPhoneNumber.isValidPhoneNumber()
        )
    }

    // The message follows isFormValid, but its text checks the country code first. With country
    // code "45" and any number, the country code error shows. The phone number error shows only
    // once the code has a leading plus.
    AnimatedVisibility(visible = !state.isFormValid) {
        Text(
            text = if (!state.formCountryCode.isCountryCodeWithPlus()) {
                stringResource(R.string.error_invalid_country_code)
            } else {
                stringResource(R.string.error_invalid_phone_number)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingMedium),
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    Spacer(modifier = Modifier.weight(1f))

    val keyboardController = LocalSoftwareKeyboardController.current
    // Both flags must hold, so a valid number equal to the saved one cannot be submitted.
    TaxaButton(
        type = AddressVariant.AddressVariantA,
        label = stringResource(R.string.button_send_change_request),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingMedium),
        enabled = state.isFormValid && state.hasChanges,
        onClick = { onSubmitClicked(keyboardController, onEvent) }
    )
}

/**
 * Screen content: header, edit or verification form, error dialog and loading overlay.
 */
@Composable
private fun EditPhoneNumberScreenContent(
    state: EditPhoneNumberUiState,
    onEvent: (EditPhoneEvent) -> Unit
) {
    // The same scroll state drives the column and the effect below, which is what lets the effect
    // reset the column's position.
    val screenScrollState = rememberScrollState()
    // Jump back to the top when switching between editing and verifying
    LaunchedEffect(state.isVerifying) {
        // The effect also runs on first composition, when the column is already at the top.
        screenScrollState.scrollTo(0)
    }

    Surface(color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier
                .verticalScroll(screenScrollState)
                .padding(
                    start = Dimens.screenHorizontalPadding,
                    end = Dimens.screenHorizontalPadding,
                    bottom = spacingLarge
                )
        ) {
            NavigationHeader(
                title = stringResource(R.string.phone_edit_title),
                modifier = Modifier.padding(top = spacingLarge, bottom = spacingSmall),
                onStartClick = { onEvent(EditPhoneEvent.BackClick) }
            )
            // The header stays in place while only the form below it is swapped, which is why
            // scrolling is reset when this flag changes.
            when (state.isVerifying) {
                false -> EditForm(state, onEvent)
                true -> VerificationForm(state, onEvent)
            }
        }
    }

    // The dialog stays shown for as long as isEditFailed is true, whichever form is active.
    if (state.isEditFailed) {
        showOneButtonDialog(
            title = stringResource(R.string.common_error),
            body = stringResource(R.string.update_failed_message),
            buttonLabel = stringResource(R.string.common_ok),
            onButtonClick = { onPrimaryAction(onEvent) },
            onDismiss = { onSecondaryAction(onEvent) }
        )
    }
    // The overlay depends only on isLoading, so it can appear over either form.
    if (state.isLoading) LoadingOverlay()
}

/**
 * The verification code form.
 */
@Composable
private fun ColumnScope.VerificationForm(
    state: EditPhoneNumberUiState,
    onEvent: (EditPhoneEvent) -> Unit
) {
    // A plain remember with no key keeps the code across recompositions. It is discarded when
    // VerificationForm leaves composition, so going back to the edit form and returning starts
    // with an empty field. It is also not saved across configuration changes.
    val codeState = remember { mutableStateOf("") }
    val codeValue = readValue(codeState)

    TaxaInput(
        value = codeValue,
        label = stringResource(R.string.label_verification_code),
        modifier = Modifier.fillMaxWidth(),
        onValueChange = { newValue -> onCodeChanged(onEvent, codeState, newValue) },
        keyboardType = KeyboardType.Number
    )

    // This flag comes from the ViewModel. Typing sends ClearError, which gives the ViewModel the
    // chance to hide the message again.
    AnimatedVisibility(visible = state.isCodeIncorrect) {
        Text(
            text = stringResource(R.string.verification_code_incorrect),
            color = MaterialTheme.colorScheme.error
        )
    }

    // The button is disabled while isCodeResent is true, so only one resend can be requested until
    // the ViewModel resets that flag.
    TaxaButton(
        type = AddressVariant.AddressVariantE,
        label = stringResource(R.string.get_new_code),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        enabled = !state.isCodeResent,
        onClick = { onResendClicked(onEvent) }
    )

    AnimatedVisibility(visible = state.isCodeResent) {
        Text(
            text = stringResource(R.string.verification_code_resent)
        )
    }

    Spacer(modifier = Modifier.weight(1f))

    // Validity is rechecked on each recomposition against the local code, using the ViewModel's
    // static isValidCode rather than a state flag.
    TaxaButton(
        type = AddressVariant.AddressVariantA,
        label = stringResource(R.string.button_confirm),
        modifier = Modifier.fillMaxWidth(),
        enabled = EditPhoneNumberViewModel.isValidCode(codeValue),
        onClick = { onVerifyClicked(onEvent, codeState) }
    )
}


/**
 * Main Screen Composable. Connects the ViewModel to UI.
 */
@Composable
fun EditPhoneNumberScreen(
    viewModel: EditPhoneNumberViewModel = viewModel()
) {
    // Reading .value during composition subscribes this function, so each new state emitted by
    // viewModel.state triggers recomposition with the latest snapshot.
    val uiState = viewModel.state.collectAsState().value

    // Every event from the whole screen goes through this single lambda to handleEvent.
    EditPhoneNumberScreenContent(
        state = uiState,
        onEvent = { dispatchEvent(viewModel, it) }
    )
}
