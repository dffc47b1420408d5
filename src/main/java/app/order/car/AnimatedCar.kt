/*
 * Draws an animated car for each vehicle type from a per-type table of image resources and layout
 * offsets. `getParamsFor` picks the `CarParams`, and `AnimatedCarContent` stacks a blurred shadow,
 * the body, two wheels, a top image and, briefly, a second-stage image in one `Box`. They all
 * slide in horizontally as `transitionFraction` goes from 0 to 1. A shared `InfiniteTransition`
 * drives a small bounce, and the measured body width feeds back into where the wheels and shadow
 * go.
 */
package app.order.car

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.taltaren.sdk.models.VehicleType

/**
 * Layout for `Small`, and also the fallback for any type missing from `paramsByType`.
 */
private val defaultParams = CarParams(
    topImg = listOf(2131231103),
    bodyImg = 2131231104,
    wheelImg1 = 2131231105,
    wheelImg2 = 2131231106,
    secondStageImg = 2131231107,
    bodyHeight = 110.dp,
    bodyOffsetX = 0.dp,
    bodyOffsetY = (-10).dp,
    wheelSize = 46.dp,
    frontWheelPosition = -3.25f,
    rearWheelPosition = 3.1f,
    wheelOffsetY = 21.dp
)

/**
 * `PartyTAXA` reuses the `MaxiCar` body and geometry but lists four top frames, with the second
 * repeated, so stepping the index through 0..3 plays frames in the order 1, 2, 3, 2.
 */
private val paramsByType: Map<VehicleType, CarParams> = mapOf(
    VehicleType.Small to defaultParams,
    VehicleType.StationWagon to CarParams(
        topImg = listOf(2131231108),
        bodyImg = 2131231109,
        wheelImg1 = 2131231110,
        wheelImg2 = 2131231111,
        secondStageImg = 2131231112,
        bodyHeight = 96.dp,
        bodyOffsetX = (-4).dp,
        bodyOffsetY = (-19).dp,
        wheelSize = 42.dp,
        frontWheelPosition = -3.05f,
        rearWheelPosition = 3.33f,
        wheelOffsetY = 17.dp
    ),
    VehicleType.MaxiCar to CarParams(
        topImg = listOf(2131231092),
        bodyImg = 2131231093,
        wheelImg1 = 2131231094,
        wheelImg2 = 2131231095,
        secondStageImg = 2131231096,
        bodyHeight = 100.dp,
        bodyOffsetX = (-3).dp,
        bodyOffsetY = (-20).dp,
        bodyRotation = 1f,
        wheelSize = 36.dp,
        frontWheelPosition = -3.06f,
        rearWheelPosition = 3.2f,
        wheelOffsetY = 20.dp
    ),
    VehicleType.PartyTAXA to CarParams(
        topImg = listOf(
            2131231098,
            2131231099,
            2131231100,
            2131231099
        ),
        bodyImg = 2131231093,
        wheelImg1 = 2131231101,
        wheelImg2 = 2131231095,
        secondStageImg = 2131231096,
        bodyHeight = 100.dp,
        bodyOffsetX = (-3).dp,
        bodyOffsetY = (-20).dp,
        bodyRotation = 1f,
        wheelSize = 36.dp,
        frontWheelPosition = -3.06f,
        rearWheelPosition = 3.2f,
        wheelOffsetY = 20.dp,
        partyColors = listOf(Color(0x1900B9DE), Color(0x1900EF67), Color(0x19F2E2B8), Color(0x1900EF67)),
        bounceHeight = 2.5f
    )
)

/**
 * `wheelIndex` must be a valid index into `params.topImg`, so only 0 works for the single-frame
 * types. `offsetDp` is the starting horizontal distance that the transition removes.
 */
@Composable
fun AnimatedCarContent(
    carWidth: Float,
    params: CarParams,
    offsetDp: Float,
    transitionFraction: () -> Float,
    showSecondStage: Boolean,
    bounceAnimation: InfiniteTransition,
    wheelIndex: Int
) {
    // Bounces between 0 and `bounceHeight` over 300 ms and reverses each cycle, so it stays flat
    // whenever `bounceHeight` is 0.
    val bounceOffset by bounceAnimation.animateFloat(
        initialValue = 0f,
        targetValue = params.bounceHeight * 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(300, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Converts the measured pixel width back to dp for `bodyWidth`.
    val density = LocalDensity.current

    // Measured body width in dp, used to place the wheels and size the shadow
    var bodyWidth by remember { mutableFloatStateOf(0f) }

    // With `carWidth` 1 and `bodyHeight` 110 dp, the box is 110 dp tall.
    Box(
        modifier = Modifier.height(params.bodyHeight * carWidth).fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Every body layer shares this translation, bounce and tilt so the layers stay stacked on
        // each other. Each layer also overwrites `bodyWidth` when its size changes.
        @Composable
        fun BodyImage(imageRes: Int) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .height(params.bodyHeight)
                    .wrapContentWidth(Alignment.CenterHorizontally, unbounded = true)
                    .onSizeChanged { bodyWidth = it.width / density.density }
                    .graphicsLayer {
                        // At fraction 0 the layer sits `offsetDp` to the left. For example, with
                        // `offsetDp` 300 and fraction 0.5, it is at -150 dp plus `bodyOffsetX`. At
                        // fraction 1 only `bodyOffsetX` remains.
                        translationX = (-offsetDp.dp * (1 - transitionFraction()) + params.bodyOffsetX).toPx()
                        // The bounce value is added here as pixels, not converted from dp.
                        translationY = params.bodyOffsetY.toPx() + bounceOffset
                        rotationZ = params.bodyRotation
                    },
                contentScale = ContentScale.FillHeight
            )
        }

        // Blurred shadow under the car
        Canvas(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .size((bodyWidth + bounceOffset).dp + 8.dp, 14.dp)
                .graphicsLayer {
                    // Uses the same slide formula as the body so the shadow moves with it, but
                    // without the bounce.
                    translationX = (-offsetDp.dp * (1 - transitionFraction()) + params.bodyOffsetX).toPx()
                    // Lifts the shadow 8 dp so it tucks under the body.
                    translationY = (-8).dp.toPx()
                }
                .blur((14 - bounceOffset / 2).dp, BlurredEdgeTreatment.Unbounded)
        ) {
            drawOval(color = Color.Black, size = size, alpha = 0.9f)
        }

        // Children of a `Box` draw in order, so the body covers the shadow and the wheels and top
        // images cover the body.
        BodyImage(params.bodyImg)

        Image(
            painter = painterResource(params.wheelImg1),
            contentDescription = null,
            modifier = Modifier
                .size(params.wheelSize)
                .wrapContentWidth(Alignment.CenterHorizontally, unbounded = true)
                .graphicsLayer {
                    // The wheel's offset from the centre is the body width divided by the position
                    // factor. A 325 dp body with -3.25 puts the front wheel 100 dp to the left.
                    translationX = (-offsetDp.dp * (1 - transitionFraction()) + bodyWidth.dp / params.frontWheelPosition).toPx()
                    translationY = params.wheelOffsetY.toPx()
                    transformOrigin = TransformOrigin(0.5f, 1f)
                    // A bounce of 2.5 squashes the wheel to 0.975 of its height.
                    scaleY = 1f - bounceOffset * 0.01f
                    transformOrigin = TransformOrigin.Center
                    // Spin depends only on `offsetDp`, not on the transition fraction.
                    rotationZ = computeRotation(carWidth, offsetDp, params)
                },
            contentScale = ContentScale.FillHeight
        )

        Image(
            painter = painterResource(params.wheelImg2),
            contentDescription = null,
            modifier = Modifier
                .size(params.wheelSize)
                .wrapContentWidth(Alignment.CenterHorizontally, unbounded = true)
                .graphicsLayer {
                    // With the same 325 dp body and 3.1, the rear wheel sits about 104.8 dp to the
                    // right.
                    translationX = (-offsetDp.dp * (1 - transitionFraction()) + bodyWidth.dp / params.rearWheelPosition).toPx()
                    translationY = params.wheelOffsetY.toPx()
                    transformOrigin = TransformOrigin(0.5f, 1f)
                    scaleY = 1f - bounceOffset * 0.01f
                    transformOrigin = TransformOrigin.Center
                    rotationZ = computeRotation(carWidth, offsetDp, params)
                },
            contentScale = ContentScale.FillHeight
        )

        // Drawn after both wheels so the top frame overlaps them.
        BodyImage(params.topImg[wheelIndex])

        // The second-stage image only shows right before the transition completes
        val fraction = transitionFraction().toDouble()
        // The range is closed at both ends, so the image shows for fractions 0.92 through 0.99999
        // and is hidden again at exactly 1.0.
        if (fraction in 0.92..0.99999 && showSecondStage) {
            BodyImage(params.secondStageImg)
        }
    }
}

// Wheel rotation in degrees for the given offset
private fun computeRotation(carWidth: Float, offset: Float, params: CarParams): Float {
    // The angle scales with `carWidth` and `offsetDp`, and inversely with wheel size. With
    // `carWidth` 1, `offsetDp` 300 and a 46 dp wheel, it gives about 751.3 degrees.
    return carWidth * offset * (115.2f / params.wheelSize.value)
}

fun getParamsFor(type: VehicleType): CarParams {
    // Types without an entry fall back to `defaultParams`, the `Small` layout.
    return paramsByType[type] ?: defaultParams
}
