/*
 * Builds a favorite-address button from the round icon of TaxaFavoriteAddressIcon and a bold label
 * below it, both chosen by the same PlaceType. Selection shows only through the border and fill
 * colors passed to the icon. The label stays primary either way.
 */
package app.ui.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ui.theme.TaxaTheme
import dk.ralledex.app.R
import ui.theme.spacingXSmall

@Composable
fun TaxaFavoriteAddressButton(
    modifier: Modifier = Modifier,
    type: PlaceType,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // When selected, the button uses a primary border and primaryContainer fill in place of the
    // outline and surface colors. These values override the icon's own defaults.
    val borderColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    val backgroundColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacingXSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the icon gets onClick, so a tap on the label text does nothing. The caller's
        // modifier goes to the Column, not the icon.
        TaxaFavoriteAddressIcon(
            type = type,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            onClick = onClick,
        )
        val label =
            when (type) {
                PlaceType.Home -> stringResource(R.string.home)
                PlaceType.Work -> stringResource(R.string.work)
                PlaceType.Airport -> stringResource(R.string.airport)
            }
        Text(
            text = label,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
