/*
 * Draws a semi-transparent layer over its parent's full area with a centered spinning indicator,
 * showing that work is in progress and blocking use of whatever lies beneath. It has no parameters
 * or state, so it shows for exactly as long as the caller keeps composing it.
 */
package app.ui.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.spacingSmall

@Composable
fun LoadingOverlay() {
    // Remembered so the same source survives recomposition; with indication set to null, swallowed
    // taps show no ripple or other feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Consumes clicks so that the content below the overlay cannot be used
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0x33000000))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The track is transparent, so only the moving arc is visible, drawn at 80 percent white
        // with the theme's small spacing as stroke width.
        CircularProgressIndicator(
            modifier = Modifier.size(80.dp),
            color = Color.White.copy(alpha = .8f),
            strokeWidth = spacingSmall,
            trackColor = Color.Transparent,
        )
    }
}
