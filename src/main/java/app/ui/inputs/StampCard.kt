/*
 * Draws a loyalty-style stamp card: a fixed-ratio background image holding a heading, a formatted
 * coupon amount and a row of ten stamp cells. StampCard measures its own laid-out width after
 * layout and uses it to choose between compact and regular text styles. Each cell's state is
 * worked out from its position and the stamp count, then passed to StampView, which draws the
 * square cell and its icon.
 */
package app.ui.inputs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.ralledex.app.R
import app.common.utils.formatCurrency
import ui.theme.paddingLarge
import ui.theme.paddingSmall
import ui.theme.spacingXSmall

@Composable
fun StampCard(
    amount: Double,
    stamps: Int,
    width: Dp = 350.dp
) {
    // At nine or more stamps the heading switches to the short string resource.
    val isAlmostFull = stamps >= 9
    // The width argument only seeds the first composition; once layout runs, the measured width
    // replaces it. Because remember has no key, a later change to the width argument is ignored.
    var widthDp by remember { mutableStateOf(width) }
    // Below 300dp, such as a measured 280dp, every text uses the next smaller title style.
    val isCardSmall = widthDp < 300.dp
    // Height follows from width through aspectRatio: a 350dp-wide card is about 273.7dp tall.
    val ratio = 1.278626f
    // This modifier is applied both before and after the background and border, so the amount box
    // gets an outer margin and an inner inset of the same size.
    val spacer = Modifier.padding(paddingSmall)

    val density = LocalDensity.current

    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            // Track the laid-out width to switch to the compact text styles
            .onGloballyPositioned { coordinates ->
                widthDp = with(density) { coordinates.size.width.toDp() }
            }
            .paint(
                painter = painterResource(R.drawable.moje_podslug_bg),
                contentScale = ContentScale.FillBounds
            )
    ) {
        // SpaceBetween pins the heading to the top, the coupon block to the middle and the stamp
        // row to the bottom of the padded card.
        Column(
            Modifier
                .fillMaxHeight()
                .padding(paddingLarge),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(
                    if (isAlmostFull) R.string.card_stamps_short else R.string.card_stamps
                ),
                textAlign = TextAlign.Center,
                style = if (isCardSmall) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(paddingSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.card_coupon),
                    style = if (isCardSmall) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium
                )
                // The padding, background, border, padding order draws the outline inside the
                // outer margin and keeps the text clear of it.
                Text(
                    text = amount.formatCurrency(),
                    modifier = spacer
                        .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
                        .border(2.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)
                        .then(spacer),
                    style = if (isCardSmall) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleLarge
                )
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.card_coupon_title),
                    style = if (isCardSmall) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center
                )
                // Bottom alignment keeps the ten cells on one line even though the last column is
                // taller because of the gift image above it.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Slot 10 is always Last, so only slots 1 to 9 can be stamped. With stamps =
                    // 4, slots 1 to 4 are stamped and 5 to 9 are empty. A count of 10 or more
                    // still stamps just nine, and zero or a negative count stamps none.
                    for (i in 1..10) {
                        val stampStatus = when {
                            i == 10 -> StampStatus.Last
                            i <= stamps -> StampStatus.Stamped
                            else -> StampStatus.NotStamped
                        }
                        // The weight gives all ten columns an equal share of the row width, and
                        // StampView fills that width.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .weight(1f)
                        ) {
                            if (stampStatus == StampStatus.Last) {
                                // The gift icon sits above the last cell and is shifted 20dp left.
                                Image(
                                    painter = painterResource(R.drawable.baseline_card_giftcard_24),
                                    contentDescription = null,
                                    modifier = Modifier.offset(x = (-20).dp),
                                    contentScale = ContentScale.Crop,
                                )
                            }
                            StampView(stampStatus)
                        }
                    }
                }
            }
        }
    }

}

/**
 * Draws one square cell: a thin outline, a 1dp gap, then a surface fill, with an icon chosen by
 * status.
 */
@Composable
private fun StampView(status: StampStatus) {

    // The padding sits between the border and the background, which leaves the 1dp gap between
    // outline and fill.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .border(0.5.dp, MaterialTheme.colorScheme.outline, RectangleShape)
            .padding(1.dp)
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
    ) {
        when (status) {
            StampStatus.Stamped -> {
                // The coin image is enlarged by 1.2 and nudged up and to the right, so parts of it
                // can extend past the cell edges.
                Image(
                    painter = painterResource(R.drawable.baseline_paid_24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(spacingXSmall)
                        .fillMaxHeight()
                        .scale(1.2f)
                        .offset(2.dp, (-2).dp)
                        .then(
                            Modifier
                                // Let the enlarged stamp draw beyond its cell
                                .graphicsLayer {
                                    // With clipping off, the scaled and offset image is not cut at
                                    // the cell bounds.
                                    this.clip = false
                                }),
                    contentScale = ContentScale.Crop
                )
            }

            // An unstamped cell shows only its frame.
            StampStatus.NotStamped -> {
            }

            StampStatus.Last -> {
                // The final cell always shows the redeem icon at full cell height.
                Image(
                    painter = painterResource(R.drawable.round_redeem_24),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
