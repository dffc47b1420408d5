/*
 * A slide-to-confirm control. The user drags a round thumb across a pill-shaped track, and
 * releasing it at the right end calls onAccept; releasing it anywhere else animates it back to the
 * start. The drag position is kept in offset and mirrored into the Animatable anim, which is what
 * actually places the thumb. The track width is measured after layout and bounds the drag, the
 * track colour follows the thumb's progress, and changes to accepted, loading or disabled send the
 * thumb back.
 */
package app.ui.inputs

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.graphics.ColorUtils
import dk.ralledex.app.R as AppR
import ui.theme.TaxaTheme
import ui.theme.spacingXSmall
import kotlinx.coroutines.launch

@Composable
fun SlideToOrder(
  modifier: Modifier = Modifier,
  text: String = stringResource(AppR.string.slider_text),
  accepted: Boolean = true,
  loading: Boolean = false,
  disabled: Boolean = false,
  onReset: () -> Unit = {},
  onAccept: () -> Unit
) {
  val density = LocalDensity.current

  // init
  var maxWidth: Dp by remember { mutableStateOf(0.dp) }
  // The drag limit is the measured track width minus the 60dp thumb, converted to pixels. For
  // example, a 300dp track gives 240dp of travel.
  val maxX = with(density) { maxWidth.toPx() - 60.dp.toPx() }
  val allowedRange = 0f..maxX
  val anim = remember { Animatable(initialValue = 0f) }
  var offset by remember { mutableStateOf(0f) }
  // coroutines
  val scope = rememberCoroutineScope()

  /**
   * Animation
   */
  // animation
  val progress = (offset / maxX).coerceIn(0f, 1f)
  // Progress is offset as a fraction of maxX, clamped to 0..1, and it sets the mix between primary
  // and green. For example, offset 120px of maxX 240px gives 0.5, an even blend.
  val color = Color(
    ColorUtils.blendARGB(
      MaterialTheme.colorScheme.primary.toArgb(),
      TaxaTheme.colors.primaryGreen.toArgb(),
      progress
    )
  )
  // When not accepted, the track uses the pale tint and ignores the blend.
  val c = if (!accepted) {
    TaxaTheme.colors.tintPale
  } else color

  // accept
  LaunchedEffect(key1 = accepted) {
    // This runs on first composition and whenever accepted changes. It returns the thumb to 0 and
    // copies the result into offset so the next drag starts from there.
    anim.animateTo(allowedRange.start)
    offset = anim.value
  }

  // loading
  LaunchedEffect(key1 = loading || disabled) {
    // This is keyed on the combined boolean, so it reruns only when that value changes. With the
    // defaults the condition is true at first composition, so onReset is also called once on
    // entry.
    if (!loading || disabled) {
      anim.animateTo(allowedRange.start)
      offset = anim.value
      onReset()
    }
  }

  // Each delta moves offset within the track. anim is snapped to match only while no reset
  // animation is running, so a drag cannot interrupt a return.
  val draggableState = rememberDraggableState { delta ->
    offset = (offset + delta).coerceIn(allowedRange)
    scope.launch {
      if (!anim.isRunning) anim.snapTo(offset)
    }
  }

  Box(
    modifier = modifier
      .clip(RoundedCornerShape(50.dp))
      .background(color = c),
    contentAlignment = Alignment.Center
  ) {
    // Center
    Text(
      text = text,
      color = MaterialTheme.colorScheme.onPrimary,
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.bodyLarge
    )

    Box(
      modifier = Modifier
        .fillMaxWidth()
        .onGloballyPositioned {
          // Storing the width in dp triggers recomposition, which recomputes maxX.
          maxWidth = with(density) { it.size.width.toDp() }
        },
      contentAlignment = Alignment.CenterStart
    ) {
      // thumb
      Box(
        modifier = Modifier
          .offset {
            // anim.value is read here in the layout phase. When not accepted, the thumb stays at x
            // 0.
            IntOffset(
              x = if (accepted) anim.value.toInt() else 0,
              y = 0
            )
          }
          .zIndex(progress)
          .size(60.dp)
          .clip(CircleShape)
          .padding(spacingXSmall)
          .draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            enabled = accepted && !loading && !disabled,
            onDragStopped = {
              if (offset == allowedRange.endInclusive) {
                // Exact equality works because the drag handler clamps any overshoot to the range
                // end.
                onAccept()
              } else {
                // A release short of the end animates the thumb back and keeps offset in step with
                // anim.
                anim.animateTo(allowedRange.start)
                offset = anim.value
              }
            }
          )
      ) {
        Box(
          modifier = Modifier
            .size(50.dp)
            .background(
              color = MaterialTheme.colorScheme.onPrimary,
              shape = CircleShape
            ),
          contentAlignment = Alignment.Center
        ) {
          Icon(
            painter = painterResource(id = AppR.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier
              .size(29.dp)
              .align(Alignment.Center)
          )
        }
      }
    }
  }
}
