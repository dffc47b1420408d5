/*
 * Renders the password-change form from an EditPasswordUiState and sends every user action back as
 * a PasswordEvent. EditPasswordScreen collects the view model's state and passes it, with a
 * forwarding callback, to the private content composable, which keeps no state of its own. Typing,
 * saving, closing and clearing errors all go through onEvent to the view model, and the resulting
 * state drives the validation hints, the Save button, both dialogs and the loading overlay.
 */
package app.profile.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.ralledex.app.R
import app.ui.inputs.AddressVariant
import app.ui.inputs.LoadingOverlay
import app.ui.inputs.NavigationHeader
import app.ui.inputs.TaxaPasswordInput
import app.ui.inputs.showOneButtonDialog
import app.ui.inputs.TaxaButton
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.paddingXLarge
import ui.theme.paddingXXLarge
import ui.theme.spacingXSmall

@Composable
fun EditPasswordScreen(
    viewModel: EditPasswordViewModel = viewModel(),
) {
    // Reading the collected value here makes the screen recompose each time viewModel.state emits
    // a new EditPasswordUiState.
    val uiState = viewModel.state.collectAsState().value
    // Wraps the view model call so the content composable receives only a callback and never
    // touches the view model directly.
    fun onEvent (event: PasswordEvent) {
        viewModel.onEvent(event)
    }
    EditPasswordScreenContent(
        state = uiState,
        onEvent = ::onEvent,
    )
}

@Composable
private fun EditPasswordScreenContent(
    state: EditPasswordUiState,
    onEvent: (PasswordEvent) -> Unit,
) {
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = paddingXLarge, end = paddingXLarge, bottom = paddingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header's start action sends the same CloseEvent as the verification dialog, so
            // both leave through one path.
            NavigationHeader(
                title = stringResource(R.string.password_title),
                modifier = Modifier
                    .padding(top = paddingLarge, bottom = paddingXXLarge),
                onStartClick = { onEvent(PasswordEvent.CloseEvent) },
            )

            Text(
                text = stringResource(R.string.password_description),
                style = MaterialTheme.typography.bodyMedium,
            )

            // The field is controlled: it shows state.formPassword and each keystroke goes to the
            // view model, so the text changes only when a new state arrives.
            TaxaPasswordInput(
                value = state.formPassword,
                label = stringResource(R.string.password),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = paddingMedium),

                onValueChange = { onEvent(PasswordEvent.PasswordChangedEvent(it)) },
            )

            TaxaPasswordInput(
                value = state.formRepeatPassword,
                label = stringResource(R.string.repeat_password),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = paddingMedium),
                onValueChange = { onEvent(PasswordEvent.RepeatChangedEvent(it)) },
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Checked icon once the password has the required minimum length
                Icon(
                    modifier = Modifier.padding(start = paddingMedium, end = spacingXSmall),
                    painter = painterResource(
                        id = when {
                            // The 8-character threshold must match isPasswordValid: "abcdefg" (7)
                            // shows the empty circle and "abcdefgh" (8) shows the check. Changing
                            // only one makes the icon and the Save button disagree.
                            state.formPassword.length >= 8 -> {
                                R.drawable.check_circle_solid_24
                            }

                            else -> {
                                R.drawable.circle_24
                            }
                        },
                    ),
                    contentDescription = null,
                )

                Text(
                    text = stringResource(R.string.password_requirements),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Compared on every recomposition, so the warning appears while the user is still
            // typing: password "abc" with an empty repeat field shows it, but two empty fields do
            // not.
            if (state.formPassword != state.formRepeatPassword) {
                Text(
                    text = stringResource(R.string.password_not_match),
                    modifier = Modifier.fillMaxWidth().padding(top = paddingMedium),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Enabled only when isPasswordValid holds: "abcdefgh" in both fields enables it, while
            // "abcdefgh" with "abcdefg", or "abc" twice, leaves it disabled.
            TaxaButton(
                type = AddressVariant.AddressVariantA,
                label = stringResource(R.string.save),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddingMedium),
                enabled = state.isPasswordValid(),
                onClick = { onEvent(PasswordEvent.SaveEvent) },
            )
        }
    }

    // Shown while passwordError is non-empty; the button and dismissal both send ClearErrorEvent,
    // so the dialog stays up until the view model sets the error back to an empty string.
    if (state.passwordError.isNotEmpty()) {
        showOneButtonDialog(
            title = stringResource(R.string.error),
            body = state.passwordError,
            buttonLabel = stringResource(R.string.ok),
            onButtonClick = { onEvent(PasswordEvent.ClearErrorEvent) },
            onDismiss = { onEvent(PasswordEvent.ClearErrorEvent) },
        )
    }

    // The button and dismissal send CloseEvent instead of clearing the flag, so acknowledging this
    // dialog goes through the same close path as the header.
    if (state.isRequiresVerification) {
        showOneButtonDialog(
            title = stringResource(R.string.email_requires_verification),
            body = "",
            buttonLabel = stringResource(R.string.ok),
            onButtonClick = { onEvent(PasswordEvent.CloseEvent) },
            onDismiss = { onEvent(PasswordEvent.CloseEvent) },
        )
    }

    // Composed after the form and the dialogs while isLoading is true; the form underneath stays
    // composed.
    if(state.isLoading){
        LoadingOverlay()
    }
}
