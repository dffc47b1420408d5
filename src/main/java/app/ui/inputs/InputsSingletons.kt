/*
 * Builds hard-coded sample layouts for text inputs and toggle switches and exposes them as
 * composable lambdas held in one object. Each lambda property forwards to a render function in a
 * private nested object. The two host objects wrap the field and toggle content lambdas in a
 * Material3 Surface, so hosts and content are linked only through those lambdas. The only mutable
 * state is the remembered checked flag of the first toggle. Every input callback is an empty
 * handler, so the fields are given only the literal values written here.
 */
package app.ui.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.ralledex.app.R

/**
 * Because these lambdas are properties of an object, each is created once when InputsSingletons is
 * first used, and the same instance is returned on every read.
 */
object InputsSingletons {

    /**
     * Takes no parameters, so every caller gets the same fixed icon from ClearTextIconContent.
     */
    val clearTextIconLambda: @Composable () -> Unit = {
        ClearTextIconContent.renderClearTextIcon()
    }

    val inputFieldsLambda: @Composable () -> Unit = {
        InputFieldsContent.renderInputFields()
    }

    /**
     * Goes through InputFieldsHost, which passes inputFieldsLambda to Surface, so any change to
     * inputFieldsLambda also changes what this host draws.
     */
    private val inputFieldsHostLambda: @Composable () -> Unit = {
        InputFieldsHost.renderInputFieldsHost()
    }

    val toggleDemoLambda: @Composable () -> Unit = {
        ToggleDemoContent.renderToggleDemo()
    }

    /**
     * Goes through ToggleDemoHost, which passes toggleDemoLambda to Surface, so this shows the
     * same two switches on a Surface.
     */
    private val toggleDemoHostLambda: @Composable () -> Unit = {
        ToggleDemoHost.renderToggleDemoHost()
    }

    private object ClearTextIconContent {
        @Composable
        fun renderClearTextIcon() {
            // Uses the launcher foreground drawable as the image, and the content description
            // gives accessibility services the label Clear text.
            Icon(
                painter = painterResource(id = R.drawable.ic_launcher_foreground),
                contentDescription = "Clear text"
            )
        }
    }

    private object ToggleDemoContent {
        @Composable
        fun renderToggleDemo() {
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                // remember keeps this state across recompositions at this call site, starting as
                // checked, and only the first switch reads or writes it.
                val checked = remember { mutableStateOf(true) }
                // Starting from true, one change callback sets the state to false and a second
                // sets it back to true, whatever value the switch passes.
                toggleSwitch(isChecked = isChecked(checked)) {
                    toggleChecked(checked, it)
                }

                // This switch gets a constant false and a handler that does nothing, so no input
                // changes the value this code passes to it.
                toggleSwitch(isChecked = false) { onNoopChange(it) }
            }
        }

        private fun isChecked(checked: MutableState<Boolean>) = checked.value

        private fun setChecked(checked: MutableState<Boolean>, value: Boolean) {
            checked.value = value
        }

        // Flips the stored state; the value reported by the switch is ignored.
        private fun toggleChecked(checked: MutableState<Boolean>, value: Boolean) {
            setChecked(checked, !isChecked(checked))
        }

        /**
         * Takes the switch value only to match the callback shape, and the suppression silences
         * the unused-parameter warning.
         */
        private fun onNoopChange(@Suppress("UNUSED_PARAMETER") checked: Boolean) {
        }
    }

    private object ToggleDemoHost {
        @Composable
        fun renderToggleDemoHost() {
            Surface(content = toggleDemoLambda)
        }
    }

    private object InputFieldsContent {
        /**
         * Each handler below receives the new text and drops it. Every field's value argument is a
         * literal, so no typed text is kept anywhere in this object.
         */
        private fun onFirstLabelChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onSecondLabelChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onSecondaryLabelChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onIconLabelChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onValueChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onClearTextChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onPasswordChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onDisabledLabelChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onDisabledValueChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onCountryCodeChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        private fun onPhoneCodeChange(@Suppress("UNUSED_PARAMETER") it: String) {
        }

        @Composable
        fun renderInputFields() {
            // Every field gets 10 dp of padding, and only the two country fields in the row also
            // get the fixed 100 dp width.
            val commonPadding = 10.dp
            val fixedWidth = 100.dp

            Column(Modifier, Arrangement.Top, Alignment.Start) {
                textInput(
                    value = "",
                    label = "Input field label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onFirstLabelChange(it) },
                    enabled = true,
                )

                textInput(
                    value = "",
                    label = "Input field label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onSecondLabelChange(it) },
                    enabled = true,
                    showTrailingIcon = false,
                )

                // This is the only field that passes its own trailing icon resource, together with
                // showTrailingIcon set to true.
                textInput(
                    value = "",
                    label = "Input field label with icon",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onIconLabelChange(it) },
                    enabled = true,
                    showTrailingIcon = true,
                    trailingIconRes = R.drawable.ic_launcher_background
                )

                textInput(
                    value = "Input value",
                    label = "Input field label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onValueChange(it) },
                    enabled = true,
                )

                // Only this field turns on withClearText, and it has a non-empty value.
                textInput(
                    value = "Input value with clear text",
                    label = "Input field label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onClearTextChange(it) },
                    withClearText = true,
                    enabled = true,
                )

                // This is the only field built with TaxaPasswordInput; all the others use textInput.
                TaxaPasswordInput(
                    value = "Input value",
                    label = "Input field password label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onPasswordChange(it) },
                    enabled = true
                )

                // The two disabled fields differ only in value, one empty and one filled, and both
                // pass enabled as false.
                textInput(
                    value = "",
                    label = "Input field disabled label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onDisabledLabelChange(it) },
                    enabled = false
                )

                textInput(
                    value = "Input value",
                    label = "Input field disabled label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onDisabledValueChange(it) },
                    enabled = false
                )

                // Padding comes before width in each modifier chain, so each field is 100 dp wide
                // inside 10 dp of padding on both sides. Each field therefore takes 120 dp, and
                // the pair takes 240 dp of the row.
                Row(Modifier, Arrangement.Start, Alignment.Top) {
                    textInput(
                        value = "+45",
                        label = "Country",
                        modifier = Modifier.padding(commonPadding).width(fixedWidth),
                        onValueChange = { onCountryCodeChange(it) },
                    )
                    // Only this field sets showError. Like its neighbour, it leaves out enabled,
                    // so both use textInput's default for that argument.
                    textInput(
                        value = "+",
                        label = "Country",
                        modifier = Modifier.padding(commonPadding).width(fixedWidth),
                        onValueChange = { onPhoneCodeChange(it) },
                        showError = true
                    )
                }

                // The last field passes a filled value with the trailing icon turned off, and it
                // is the only field wired to onSecondaryLabelChange.
                textInput(
                    value = "Input value",
                    label = "Input field disabled label",
                    modifier = Modifier.padding(commonPadding),
                    onValueChange = { onSecondaryLabelChange(it) },
                    enabled = true,
                    showTrailingIcon = false,
                )
            }
        }
    }

    private object InputFieldsHost {
        @Composable
        fun renderInputFieldsHost() {
            // Passing inputFieldsLambda as the Surface content draws the whole field column on the
            // Surface background.
            Surface(content = inputFieldsLambda)
        }
    }
}
