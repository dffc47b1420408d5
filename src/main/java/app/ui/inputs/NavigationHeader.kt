/*
 * Lays out a one-row header: two 48 dp side slots, each holding either an icon button or an empty
 * spacer, with the title filling all the width between them. Both slots keep the same width
 * whether filled or not, so the title's centered text always lines up with the row's center,
 * whichever callbacks are given.
 */
package app.ui.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ralledex.app.R

/**
 * A navigation header with an optional start action, a centered title
 * and an optional end action. A missing action is replaced by a spacer
 * of the same width.
 */
@Composable
fun NavigationHeader(
    title: String,
    modifier: Modifier = Modifier,
    onStartClick: (() -> Unit)? = null,
    onEndClick: (() -> Unit)? = null
) {
    // The 48 dp minimum height matches the side buttons, so the row is never shorter than they
    // are; a taller title can still make the row grow.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start action (back button)
        if (onStartClick != null) {
            // The fixed 48 by 48 dp size makes this slot exactly as wide as the spacer used when
            // there is no start callback.
            IconButton(
                onClick = onStartClick,
                modifier = Modifier.width(48.dp).height(48.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = stringResource(R.string.cd_dismiss_dialog),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        } else {
            // Keeps the start slot open when onStartClick is null, so a header with only an end
            // action still has a centered title.
            Spacer(modifier = Modifier.width(48.dp))
        }

        // Centered title
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f)
        )

        // End action (close button)
        if (onEndClick != null) {
            IconButton(
                onClick = onEndClick,
                modifier = Modifier.width(48.dp).height(48.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(R.string.cd_dismiss_dialog),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        } else {
            // With both callbacks null, the title gets the full width minus 96 dp and stays
            // centered.
            Spacer(modifier = Modifier.width(48.dp))
        }
    }
}
