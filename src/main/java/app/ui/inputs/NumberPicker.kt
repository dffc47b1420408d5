/*
 * Shows a number between minus and plus buttons and reports the neighbouring value through
 * onValueChange when one is pressed. It holds no state itself, so the shown number changes only
 * when the caller passes the new value back in. Each button is disabled once the value reaches its
 * end of the range.
 */
package app.ui.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ralledex.app.R

/**
 * Both range ends are inclusive, and value is not clamped: with range 1..5 and value 7, minus
 * stays enabled and reports 6 while plus is disabled.
 */
@Composable
fun NumberPicker(
    value: Int,
    onValueChange: (value: Int) -> Unit,
    modifier: Modifier = Modifier,
    range: IntRange
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click handler repeats the enabled check, so a click can never report a number below
        // range.first.
        IconButton(
            enabled = value > range.first,
            onClick = {
                if (value > range.first) {
                    onValueChange(value - 1)
                }
            }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = "Minus"
            )
        }
        // A fixed 32 dp circle on the theme background sets the number apart from the buttons.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = value.toString(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // Mirrors the minus button: with range 1..5 and value 5 it is disabled, and at 4 a click
        // reports 5.
        IconButton(
            enabled = value < range.last,
            onClick = {
                if (value < range.last) {
                    onValueChange(value + 1)
                }
            }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = "Plus"
            )
        }
    }
}
