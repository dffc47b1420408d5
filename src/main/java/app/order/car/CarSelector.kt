/*
 * Draws an expandable car-category card in Jetpack Compose. showOutOfBodyDemo selects whether one
 * expand value animates toward 1 or 0, and that value drives the card's height, border, colors,
 * paddings and font weight. InfoRow reshapes itself from the same value, while the upper block
 * cycles through frames from getParamsFor. Once the card is more than half open, an animated
 * section adds the description, PassengerSelector for categories with more than four seats, and a
 * button that reports the model id. Taps and choices leave only through the callbacks, and the
 * card itself keeps only its measured width.
 */
package app.order.car

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.lerp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.floor
import kotlin.math.roundToInt
import app.ui.inputs.AddressVariant
import app.ui.inputs.NumberPicker
import app.ui.inputs.TaxaButton
import ui.theme.cornerRadius
import ui.theme.iconSize
import ui.theme.paddingLarge
import ui.theme.paddingMedium
import ui.theme.spacingLarge
import ui.theme.spacingSmall

/**
 * Renders one category as a card. Callers learn of taps, passenger count changes and model choices
 * only through the lambdas.
 */
@Composable
fun CarSelector(
    model: CarCategory,
    showOutOfBodyDemo: Boolean = false,
    onToggleOutOfBodyDemo: () -> Unit = {},
    onPassengerCountChange: (Int) -> Unit = {},
    onModelChange: (String) -> Unit = {},
) {
    val density = LocalDensity.current
    // Animates over 1200 ms toward 1 when showOutOfBodyDemo is true and toward 0 otherwise. A
    // toggle mid-animation continues from the current value rather than restarting.
    val expand by animateFloatAsState(
        targetValue = if (showOutOfBodyDemo) 1f else 0f,
        animationSpec = tween(durationMillis = 1200, easing = CubicBezierEasing(0.35f, 0.6f, 0f, 1f)),
        label = "expand"
    )
    // Clamped copy used for the interpolations, so the lerp fractions stay within 0..1.
    // fadeProgress below is computed from the unclamped value.
    val progress = expand.coerceIn(0f..1f)
    // Goes from negative to 1 over the second half of the expansion
    val fadeProgress = (expand - 0.5f) / 0.5f
    // Weight moves from Medium (500) to Black (900), so at progress 0.5 the name and info text
    // render at weight 700.
    val fontWeight = lerp(FontWeight.Medium, FontWeight.Black, progress)
    // With font scale 1.2 the minimum height runs from 88.8 dp to 249.6 dp, giving 169.2 dp at
    // progress 0.5. wrapContentHeight still lets taller content grow the card.
    val cardHeight = lerp(74.dp * density.fontScale, 208.dp * density.fontScale, progress)
    val borderColor = MaterialTheme.colorScheme.surface

    val cardModifier = Modifier
        .heightIn(min = cardHeight)
        .wrapContentHeight()
        .drawWithContent {
            // Content is drawn first so the border stroke lands on top of it instead of being
            // covered.
            drawContent()
            // Border fades in with the expansion
            val strokeWidth = 1.dp.toPx() * progress
            val stroke = Stroke(width = strokeWidth)
            val radius = cornerRadius.toPx()
            val cornerRadius = CornerRadius(radius, radius)
            // The top edge blends only a tenth as far toward the surface color as the bottom edge.
            // At progress 1 the top is a 10 % mix with transparent and the bottom is the full
            // surface color.
            val brush = Brush.verticalGradient(
                0f to lerp(Color.Transparent, borderColor, progress / 10f),
                1f to lerp(Color.Transparent, borderColor, progress)
            )
            drawRoundRect(
                brush = brush,
                size = Size(size.width - strokeWidth, size.height - strokeWidth),
                cornerRadius = cornerRadius,
                style = stroke
            )
        }

    // Card width in dp, measured after layout
    var containerWidth by remember { mutableFloatStateOf(0f) }

    // onSizeChanged stores the width in dp, so a 1080 px card at density 3 gives 360. The value
    // stays 0 until the first layout pass, so AnimatedCarContent receives 0 on the first frame.
    Card(
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        modifier = cardModifier.onSizeChanged { containerWidth = it.width / density.density }
    ) {
        // The content column is the tap target that toggles the card between collapsed and
        // expanded.
        Column(
            modifier = Modifier
                .clickable { onToggleOutOfBodyDemo() }
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(bottom = paddingLarge)
        ) {
            // Float.MIN_VALUE is the smallest positive Float, so this block is composed only while
            // progress is above zero. A fully collapsed card skips the frame animation and its
            // infinite transition.
            if (progress >= Float.MIN_VALUE) {
                // Computed on entry into this block and kept across recompositions, so
                // getParamsFor is not called again while the block stays composed.
                val animationData = remember { getParamsFor(model.animation) }
                val transition = rememberInfiniteTransition()
                val frameCount = animationData.topImg.size.toFloat()
                // Each frame gets 540 ms, so 4 frames make one 2160 ms cycle. Easing slows the
                // later frames. The cycle's end value (frameCount) wraps to the first frame.
                val frameIndex = floor(
                    transition.animateFloat(
                        initialValue = 0f,
                        targetValue = frameCount,
                        animationSpec = infiniteRepeatable(
                            tween(
                                durationMillis = animationData.topImg.size * 2160 / 4,
                                easing = LinearOutSlowInEasing
                            )
                        )
                    ).value
                ).roundToInt() % animationData.topImg.size
                // A non-empty partyColors is indexed by frameIndex, so it needs at least as many
                // entries as topImg. An empty list falls back to the theme background.
                val accentColor = if (animationData.partyColors.any()) {
                    animationData.partyColors[frameIndex]
                } else {
                    MaterialTheme.colorScheme.background
                }
                val backgroundColor = MaterialTheme.colorScheme.surfaceVariant
                // The top edge is a mix of surface variant and the frame's accent color, weighted
                // by progress, and it fades to plain surface variant by 20 % of the height. The
                // accent therefore changes per frame only near the top.
                Column(
                    modifier = Modifier.drawBehind {
                        drawRect(
                            brush = Brush.verticalGradient(
                                0f to lerp(backgroundColor, accentColor, progress),
                                0.2f to backgroundColor
                            )
                        )
                    }
                ) {
                    // Height grows from 0 to 150 dp with progress and the content is
                    // bottom-aligned, so the animation appears to rise out of the info row as the
                    // card opens.
                    Column(
                        modifier = Modifier.height(150.dp * progress),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // fadeProgress is passed as a lambda, so the callee reads it when it
                        // invokes it rather than receiving a fixed value at this call.
                        AnimatedCarContent(
                            progress,
                            animationData,
                            containerWidth,
                            { fadeProgress },
                            showOutOfBodyDemo,
                            transition,
                            frameIndex
                        )
                    }
                }
            }
            // The row is 48 dp times the font scale high. The interpolated fontWeight goes in as
            // the last argument.
            InfoRow(48.dp * density.fontScale, progress, model, fontWeight)
            // Categories seating four or fewer show no passenger picker.
            val showPassengerSelector = model.maxCapacity > 4
            // Opens only past the midpoint of the expansion, and only when there is a description
            // or a picker. The model button sits inside, so it never appears on its own.
            AnimatedVisibility(
                visible = progress > 0.5 && (model.description != null || showPassengerSelector)
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = paddingMedium,
                        top = spacingLarge * progress,
                        end = paddingMedium
                    ),
                    verticalArrangement = Arrangement.spacedBy(spacingLarge)
                ) {
                    if (model.description != null) {
                        Text(
                            text = model.description,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    if (showPassengerSelector) {
                        PassengerSelector(model) { onPassengerCountChange(it) }
                    }
                    // Copied to a local so the null check smart-casts it and the click lambda
                    // captures a non-null id.
                    val modelId = model.modelId
                    if (modelId != null) {
                        TaxaButton(
                            AddressVariant.AddressVariantC,
                            stringResource(2131952092),
                            Modifier.fillMaxWidth()
                        ) { onModelChange(modelId) }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the category image beside its name, summary and one or two info lines. label is the
 * expansion progress, icon the row height, value the category and color the font weight for the
 * name and info text.
 */
@Composable
private fun InfoRow(
    icon: Dp,
    label: Float,
    value: CarCategory,
    color: FontWeight
) {
    // Start padding moves from iconSize to paddingMedium as the card opens.
    val startPadding = lerp(iconSize, paddingMedium, label)
    // Runs from 1 to 0, removing the top padding and the image-to-text spacing once the card is
    // fully expanded.
    val collapse = 1 - label
    Row(
        modifier = Modifier
            .padding(start = startPadding, top = paddingLarge * collapse, end = paddingMedium)
            .height(icon),
        horizontalArrangement = Arrangement.spacedBy(spacingLarge * collapse),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image shrinks out of the row during the first third of the expansion
        val imageProgress = (3 * label).coerceAtMost(1f)
        // At label 0.2, imageProgress is 0.6 and the weight is 0.1. From label 1/3 upward the
        // weight is only Float.MIN_VALUE, which is added because Compose rejects a zero weight.
        // The text column then takes nearly all the width.
        Box(
            modifier = Modifier
                .weight((1 - imageProgress) * 0.25f + Float.MIN_VALUE)
                .fillMaxHeight(0.75f),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Unbounded, end-aligned wrapping lets the image keep its full height-scaled width and
            // spill out of its shrinking box to the left. The offset moves it a further
            // paddingMedium left at most.
            Image(
                painter = painterResource(value.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = -paddingMedium * imageProgress, y = 1.dp)
                    .wrapContentWidth(align = Alignment.End, unbounded = true),
                contentScale = ContentScale.FillHeight
            )
        }
        Column(
            modifier = Modifier.weight(0.75f),
            verticalArrangement = Arrangement.spacedBy(spacingSmall)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = value.name,
                    fontWeight = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = value.summary,
                    fontWeight = FontWeight.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon resource switches at label 0.5, the same point where the detail
                    // section can start to open.
                    Icon(
                        painter = painterResource(if (label < 0.5f) 2131231067 else 2131231068),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                    Text(
                        text = value.primaryInfo,
                        fontWeight = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // When secondaryInfo is null the second group is omitted, and SpaceBetween leaves
                // the first group alone at the start of the row.
                value.secondaryInfo?.let { secondaryInfo ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacingSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(if (label < 0.5f) 2131231070 else 2131231071),
                            contentDescription = null,
                            modifier = Modifier.size(iconSize)
                        )
                        Text(
                            text = secondaryInfo,
                            fontWeight = color,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a label and a NumberPicker bounded by the category's minimum and maximum capacity,
 * starting at its current passenger count. Each picked value is forwarded to onChange.
 */
@Composable
fun PassengerSelector(model: CarCategory, onChange: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(2131952371),
            fontWeight = FontWeight.Black
        )
        NumberPicker(
            model.passengerCount,
            { onChange(it) },
            range = model.minCapacity..model.maxCapacity
        )
    }
}
