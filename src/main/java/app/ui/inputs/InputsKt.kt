/*
 * Builds themed Compose input controls: a plain text input, a password input with a show/hide
 * toggle, and a switch. Both text inputs delegate to one private composable that keeps the edited
 * TextFieldValue, label style and border color as remembered state. That composable passes every
 * edit to the caller's onValueChange and copies in new text whenever the caller's value changes.
 * Focus changes drive the label size and border color. The switch is a Material3 Switch with theme
 * colors and no local state.
 */
package app.ui.inputs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ui.theme.cornerRadius
import ui.theme.iconSize
import ui.theme.paddingLarge
import ui.theme.TaxaTheme
import ui.theme.Transparent
import kotlinx.coroutines.launch

/**
 * Used for the border, the clip and the TextField shape, so all three draw the same rounded
 * corners.
 */
private val inputShape = RoundedCornerShape(cornerRadius)

/**
 * Password field that starts masked; tapping the eye icon flips between masked and plain text, and
 * it never shows a clear button or auto-focuses.
 */
@Composable
fun TaxaPasswordInput(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = ::ignorePasswordText,
    enabled: Boolean = true,
) {
    // The mask choice is remembered across recompositions, but it starts masked again each time
    // the field enters composition.
    val visualTransformation =
        remember { mutableStateOf<VisualTransformation>(PasswordVisualTransformation()) }
    InternalInput(
        value = value,
        label = label,
        onValueChange = onValueChange,
        enabled = enabled,
        onClick = null,
        readOnly = false,
        visualTransformation = visualTransformation.value,
        trailingIcon = {
            val textShown = visualTransformation.value == VisualTransformation.None
            Icon(
                painter =
                    painterResource(
                        if (textShown) dk.ralledex.app.R.drawable.eye_visible else dk.ralledex.app.R.drawable.eye_disabled,
                    ),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier =
                    Modifier.padding(end = paddingLarge).clickable {
                        // The icon shows eye_visible while text is plain; tapping then restores
                        // the mask, otherwise it removes it.
                        visualTransformation.value =
                            if (textShown) PasswordVisualTransformation() else VisualTransformation.None
                    },
            )
        },
        modifier = modifier,
    )
}

/**
 * With this default, typed text still appears because InternalInput stores each edit locally, but
 * the caller never receives it.
 */
private fun ignorePasswordText(it: String) {}

/**
 * Stateless switch: the caller supplies checked and must feed the new value from onChange back in
 * for the thumb to move.
 */
@Composable
fun TaxaSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onChange: (Boolean) -> Unit,
) {
    Switch(
        checked = checked,
        onCheckedChange = onChange,
        modifier = modifier,
        thumbContent = null,
        enabled = enabled,
        colors =
            SwitchDefaults.colors(
                uncheckedThumbColor = TaxaTheme.colors.switchThumb,
                uncheckedBorderColor = Transparent,
                checkedTrackColor = TaxaTheme.colors.accent,
                uncheckedTrackColor = TaxaTheme.colors.muted,
            ),
    )
}

/**
 * Shared text field behind both public inputs; it holds cursor, selection, label style and border
 * color itself, while the text follows the caller's value.
 */
@Composable
private fun InternalInput(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    showClear: Boolean = false,
    enabled: Boolean,
    autoFocus: Boolean = false,
    onFocus: suspend () -> Unit = {},
    onClick: (() -> Unit)?,
    readOnly: Boolean,
    singleLine: Boolean = true,
    isError: Boolean = false,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    modifier: Modifier,
) {
    // Scope tied to this composable, so the auto-focus coroutine is cancelled if the field leaves
    // composition.
    val scope = rememberCoroutineScope()
    val activeColor = MaterialTheme.colorScheme.primary
    val inactiveColor = TaxaTheme.colors.inactive
    val largeLabelStyle = MaterialTheme.typography.bodyLarge
    val smallLabelStyle = MaterialTheme.typography.bodySmall
    // Chosen once from the first value: blank starts with the large label, anything else with the
    // small one; afterwards only focus changes update it.
    val labelStyle = remember { mutableStateOf(if (value.isBlank()) largeLabelStyle else smallLabelStyle) }
    // Starts inactive; onFocusChanged switches it to the active color while focused.
    val borderColor = remember { mutableStateOf(inactiveColor) }
    // Cursor starts at position 0; keeping a full TextFieldValue here lets cursor and selection
    // survive recompositions.
    val fieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(0))) }
    // Keeps the edited text in step with the value passed in by the caller.
    LaunchedEffect(value) {
        // Only the text is replaced, so the current selection and cursor carry over to the new
        // text.
        fieldValue.value = fieldValue.value.copy(text = value)
    }
    // Stays an empty Modifier when autoFocus is off, so then() below adds nothing.
    var focusModifier: Modifier = Modifier
    if (autoFocus) {
        val focusRequester = remember { FocusRequester() }
        // Guards against repeats: layout callbacks fire on every re-layout, but selection and
        // focus should happen only the first time.
        val hasAutoFocused = remember { mutableStateOf(false) }
        // Once laid out, selects the whole text, runs onFocus and then requests focus.
        focusModifier =
            focusModifier
                .focusRequester(focusRequester)
                .onGloballyPositioned {
                    if (autoFocus && !hasAutoFocused.value) {
                        hasAutoFocused.value = true
                        // Selects everything, e.g. "abc" becomes TextRange(0, 3), so the first
                        // keystroke replaces the existing text.
                        fieldValue.value =
                            fieldValue.value.copy(
                                selection = TextRange(0, fieldValue.value.text.length),
                            )
                        // onFocus is awaited before requestFocus, so a slow suspending onFocus
                        // delays when the field gains focus.
                        scope.launch {
                            onFocus()
                            focusRequester.requestFocus()
                        }
                    }
                }
    }
    // An explicit trailingIcon always wins; the clear button appears only with showClear and a
    // non-empty caller value.
    val trailing: (@Composable () -> Unit)? =
        trailingIcon
            ?: if (showClear && value.isNotEmpty()) {
                @Composable {
                    // Reports "" to the caller; the field's own text is cleared when the caller
                    // passes "" back and the LaunchedEffect copies it in.
                    IconButton(onClick = { onValueChange("") }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                }
            } else {
                null
            }
    // A non-null onClick disables the field, so it can't be edited and taps reach the clickable
    // modifier; the disabled colors then use the label and active colors so it does not look
    // greyed out. Multi-line mode asks for at least 3 lines.
    TextField(
        value = fieldValue.value,
        enabled = enabled && onClick == null,
        keyboardOptions = KeyboardOptions.Default.copy(capitalization = capitalization, keyboardType = keyboardType, imeAction = imeAction),
        minLines = if (singleLine) 1 else 3,
        shape = inputShape,
        colors =
            TextFieldDefaults.colors(
                focusedIndicatorColor = Transparent,
                unfocusedIndicatorColor = Transparent,
                errorIndicatorColor = Transparent,
                disabledIndicatorColor = Transparent,
                unfocusedLabelColor = TaxaTheme.colors.label,
                focusedLabelColor = TaxaTheme.colors.label,
                disabledLabelColor = if (onClick == null) inactiveColor else TaxaTheme.colors.label,
                disabledTextColor = if (onClick == null) inactiveColor else activeColor,
                errorContainerColor = MaterialTheme.colorScheme.surface,
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                disabledContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            ),
        textStyle = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
        modifier =
            modifier
                .border(
                    1.dp,
                    if (enabled) {
                        // While enabled, an error forces the error color over the focus-driven
                        // border color.
                        if (isError) MaterialTheme.colorScheme.error else borderColor.value
                    } else {
                        // When disabled, the border is muted regardless of focus or error.
                        TaxaTheme.colors.muted
                    },
                    inputShape,
                ).then(focusModifier)
                .onFocusChanged { focusState ->
                    when (focusState.isFocused) {
                        true -> {
                            // Focus always shrinks the label and highlights the border.
                            labelStyle.value = smallLabelStyle
                            borderColor.value = activeColor
                        }
                        false -> {
                            // On blur the label returns to large only if the caller's current
                            // value is blank, e.g. "" gives bodyLarge and "x" keeps bodySmall.
                            labelStyle.value = if (value.isBlank()) largeLabelStyle else smallLabelStyle
                            borderColor.value = inactiveColor
                        }
                    }
                }.clip(inputShape)
                .clickable(onClick = onClick ?: {}),
        onValueChange = {
            fieldValue.value = it
            onValueChange(it.text)
        },
        readOnly = readOnly,
        label = { Text(text = label, style = labelStyle.value, fontWeight = FontWeight.Medium) },
        trailingIcon = trailing,
        isError = isError,
        visualTransformation = visualTransformation,
        singleLine = singleLine,
    )
}

/**
 * Public text input; an optional drawable becomes the trailing icon, which then also suppresses
 * the clear button even when showClear is true.
 */
@Composable
fun TaxaInput(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = ::ignoreTaxaText,
    onClick: (() -> Unit)? = null,
    showClear: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    autoFocus: Boolean = false,
    onFocus: suspend () -> Unit = {},
    readOnly: Boolean = false,
    isError: Boolean = false,
    @DrawableRes icon: Int? = null,
) {
    val trailingIconType: (@Composable () -> Unit)? =
        if (icon != null) {
            // Unspecified tint keeps the drawable's own colors instead of the theme's content
            // color.
            @Composable {
                Icon(
                    painterResource(icon),
                    null,
                    Modifier.padding(end = paddingLarge).size(iconSize),
                    tint = Color.Unspecified,
                )
            }
        } else {
            // Null lets InternalInput fall back to the clear button when showClear allows it.
            null
        }
    // No visualTransformation is passed, so text is never masked here.
    InternalInput(
        value = value,
        label = label,
        onValueChange = onValueChange,
        showClear = showClear,
        enabled = enabled,
        autoFocus = autoFocus,
        onFocus = onFocus,
        onClick = onClick,
        readOnly = readOnly,
        singleLine = singleLine,
        isError = isError,
        capitalization = capitalization,
        keyboardType = keyboardType,
        imeAction = imeAction,
        trailingIcon = trailingIconType,
        modifier = modifier,
    )
}

/**
 * Default no-op, so without a handler typed text shows locally but never reaches the caller.
 */
@Suppress("ktlint:standard:function-naming")
private fun ignoreTaxaText(it: String) {}
