/*
 * Fades the top and bottom of scrolled content by erasing it through gradients. Each band grows
 * with the distance that can still be scrolled that way, up to the edge length. It draws the
 * content first, then removes alpha with DstOut rectangles inside an offscreen layer.
 */
package ui.compose.extensions

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import ui.theme.paddingXLarge

fun Modifier.verticalFadingEdge(scrollState: ScrollState, edgeLength: Dp = paddingXLarge): Modifier {
    // DstOut only erases correctly against this composable's own pixels, so the offscreen layer
    // keeps the erasing away from whatever lies behind it.
    return this
        .graphicsLayer(
            compositingStrategy = CompositingStrategy.Offscreen
        )
        .composed {
            // The lambda is rebuilt only when edgeLength or scrollState changes, and it reads the
            // scroll values at draw time.
            val drawFade: ContentDrawScope.() -> Unit = remember(edgeLength, scrollState) {
                {
                    val fadeSize = edgeLength.toPx()
                    val relativeStart = scrollState.value.toFloat()
                    // These give the distance scrolled from the top and the distance left to
                    // scroll at the bottom. For example, with maxValue 300 and value 10 they are
                    // 10 and 290.
                    val relativeEnd = (scrollState.maxValue - scrollState.value).toFloat()
                    // Fades grow with the scrolled distance, up to the full edge length
                    val relativeStartScrolled = (relativeStart / fadeSize).coerceAtMost(1f) * fadeSize
                    // With a 24px edge and relativeEnd 10, the band is 10px high. At 290 it is
                    // 24px. At the end of scrolling it is 0, so there is no bottom fade.
                    val relativeEndScrolled = fadeSize * (relativeEnd / fadeSize).coerceAtMost(1f)

                    // The content must be drawn before the erasing rectangles, or DstOut would
                    // have nothing to remove.
                    drawContent()

                    // Top gradient
                    drawRect(
                        brush = Brush.verticalGradient(
                            // Opaque at the edge erases it; transparent inside keeps the content
                            0f to Color.White,
                            1f to Color.Transparent,
                            startY = relativeStart,
                            endY = relativeStart + relativeStartScrolled
                        ),
                        topLeft = Offset(0f, relativeStart),
                        size = Size(size.width, relativeStartScrolled),
                        blendMode = BlendMode.DstOut
                    )

                    // Bottom gradient
                    val bottomTop = size.height - relativeEnd - relativeEndScrolled
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            1f to Color.White,
                            startY = size.height - relativeEnd - relativeEndScrolled,
                            endY = size.height - relativeEnd
                        ),
                        topLeft = Offset(0f, bottomTop),
                        size = Size(size.width, relativeEndScrolled),
                        blendMode = BlendMode.DstOut
                    )
                }
            }
            // drawWithContent hands over the content drawing to drawFade.
            drawWithContent(drawFade)
        }
}
