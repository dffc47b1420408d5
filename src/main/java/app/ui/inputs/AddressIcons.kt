/*
 * Draws the icons used by address inputs. For a PlaceType it draws a round, bordered, tappable
 * badge with a symbol tinted in the primary color. For a StopType it draws a plain pin. Each
 * function picks its drawable with a `when` over its type. A new enum value therefore needs a
 * branch here and another in the label mapping of TaxaFavoriteAddressButton.
 */
package app.ui.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.TaxaTheme
import dk.ralledex.app.R
import ui.theme.iconSize
import ui.theme.spacingXSmall

@Composable
fun TaxaFavoriteAddressIcon(
    modifier: Modifier = Modifier,
    type: PlaceType,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    borderColor: Color = MaterialTheme.colorScheme.outline,
    onClick: (() -> Unit)? = null,
) {
    // Clip comes after border and background and before clickable, so the press ripple stays
    // inside the circle. The whole badge is always clickable, and a null onClick only makes a tap
    // do nothing.
    Box(
        modifier =
            modifier
                .size(60.dp)
                .border(1.dp, borderColor, CircleShape)
                .background(backgroundColor, CircleShape)
                .clip(CircleShape)
                .clickable { onClick?.invoke() },
    ) {
        // Used as an expression, this `when` must cover every PlaceType, so the compiler flags a
        // missing drawable.
        val resId =
            when (type) {
                PlaceType.Home -> R.drawable.home_icon_transperant
                PlaceType.Work -> R.drawable.work_icon
                PlaceType.Airport -> R.drawable.airport_icon
            }
        Icon(
            painter = painterResource(resId),
            contentDescription = null,
            modifier =
                Modifier
                    .size(iconSize)
                    .padding(spacingXSmall)
                    .align(Alignment.Center),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

@Composable
fun TaxaPinIcon(
    modifier: Modifier = Modifier,
    type: StopType,
) {
    val resId =
        when (type) {
            StopType.Pickup -> R.drawable.taxi_pin
            StopType.Destination -> R.drawable.destination_pin
        }

    // With tint = null the pin keeps its own drawable colors, unlike the favorite icon, which is
    // tinted primary.
    Icon(painter = painterResource(resId), tint = null, contentDescription = null, modifier = modifier)
}
