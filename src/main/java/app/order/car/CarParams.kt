package app.order.car

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * How one car type is drawn in the car selector's animation: the body, the two wheels and where
 * they sit on it, the roof frames the animation cycles through, and the tints of a party car.
 */
data class CarParams(
    val topImg: List<Int>,
    @DrawableRes val bodyImg: Int,
    @DrawableRes val wheelImg1: Int,
    @DrawableRes val wheelImg2: Int,
    @DrawableRes val secondStageImg: Int,
    val bodyHeight: Dp,
    val bodyOffsetX: Dp,
    val bodyOffsetY: Dp,
    val bodyRotation: Float = 0f,
    val wheelSize: Dp,
    val frontWheelPosition: Float,
    val rearWheelPosition: Float,
    val wheelOffsetY: Dp,
    val partyColors: List<Color> = emptyList(),
    val bounceHeight: Float = 1f,
)
