/*
 * Draws one street address as a padded column for search results, with an optional organization
 * line above a street-and-city line. Highlighting switches both lines from normal to SemiBold
 * weight, and whether an organization is present decides the style of the street line.
 */
package app.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import ui.theme.paddingLarge

import dk.taltaren.sdk.api.realmmodels.StreetAddress

import androidx.compose.material3.MaterialTheme
import ui.theme.TaxaTheme

@Composable
fun AddressSearchItem(address: StreetAddress, highlighted: Boolean) {
    Column(
        modifier = Modifier.padding(paddingLarge)
    ) {
        // A blank or whitespace-only organization drops this line, so the street line becomes the
        // item's first line.
        if (address.organization.isNotBlank()) {
            Text(
                text = address.organization,
                fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // With an organization line above, the street line gets the secondary style
        val streetAndCityStyle = if (address.organization.isNotBlank()) {
            MaterialTheme.typography.bodyMedium.copy(color = TaxaTheme.colors.gray700)
        } else {
            // Without an organization, the street line takes the primary label style instead.
            MaterialTheme.typography.labelMedium
        }

        Text(
            text = address.formattedStreetAndCity,
            fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Normal,
            style = streetAndCityStyle
        )
    }
}
