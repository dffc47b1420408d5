/*
 * Draws a two-option toggle: a rounded track, a half-width indicator that slides between the
 * halves, and two text buttons laid over it in equal cells. The caller owns the selection.
 * selectedFirst places the indicator and marks one segment as selected, and a tap only reports
 * true or false through onSelectedFirst. Nothing moves until the caller passes a new
 * selectedFirst. PickerSegment is used for both halves, and enabled sets the indicator colour,
 * each button's clickability and each label colour.
 */
package app.ui.inputs

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.theme.TaxaTheme
import ui.theme.Dimens

@Composable
fun SegmentedPicker(
    firstLabel: String,
    secondLabel: String,
    selectedFirst: Boolean,
    onSelectedFirst: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The 50 is a percentage, which gives fully rounded ends. The same shape clips the track and
    // backs the indicator.
    val shape = RoundedCornerShape(50)
    // -1 aligns the indicator with the first segment, 1 with the second.
    val indicatorBias by animateFloatAsState(
        targetValue = if (selectedFirst) -1f else 1f,
        animationSpec = tween(durationMillis = 150),
    )
    // Clipping comes before the background, so the track colour stays inside the rounded outline.
    // The padding comes last, so it insets both children from the track edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.pickerHeight)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(Dimens.pickerPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // This box takes half the width and is placed by bias: -1 is flush left, 1 is flush right,
        // and values in between during the 150 ms tween slide it across, with 0 centring it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.5f)
                .align(BiasAlignment(indicatorBias, 0f))
                .background(
                    if (enabled) MaterialTheme.colorScheme.surface else TaxaTheme.colors.disabledIndicator,
                    shape,
                ),
        )
        // This Row is declared after the indicator, so the buttons draw on top of it. It adds
        // pickerPadding a second time, so the labels sit further in than the indicator.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.pickerPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both cells have weight 1f around a fixed gap, so they split what remains evenly. For
            // example, 300 dp of width with an 8 dp gap gives 146 dp per cell.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // A tap here always reports true, even if the first segment is already selected,
                // so the callback can receive an unchanged value.
                PickerSegment(
                    label = firstLabel,
                    selected = selectedFirst,
                    enabled = enabled,
                    onClick = { onSelectedFirst(true) },
                )
            }
            Spacer(Modifier.width(Dimens.segmentGap))
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // selected is the negation of the first segment's flag, so exactly one segment
                // counts as selected.
                PickerSegment(
                    label = secondLabel,
                    selected = !selectedFirst,
                    enabled = enabled,
                    onClick = { onSelectedFirst(false) },
                )
            }
        }
    }
}

@Composable
private fun PickerSegment(
    label: String,
    onClick: () -> Unit = {},
    selected: Boolean,
    enabled: Boolean,
) {
    // Zero content padding lets the label use the whole cell. With enabled false, the TextButton
    // ignores clicks, so onClick is not called.
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.Black,
            color = when {
                // enabled is checked first, so an enabled picker colours both labels onSurface.
                // selected only changes the label colour when the picker is disabled.
                enabled -> MaterialTheme.colorScheme.onSurface
                selected -> TaxaTheme.colors.disabledSelectedText
                else -> TaxaTheme.colors.disabledText
            },
        )
    }
}
