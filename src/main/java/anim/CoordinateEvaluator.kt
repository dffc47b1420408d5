package anim

import android.animation.TypeEvaluator
import dk.taltaren.sdk.models.Coordinate

/**
 * Moves a map position in a straight line: latitude and longitude each go the given fraction of
 * the way from start to end.
 */
class CoordinateEvaluator : TypeEvaluator<Coordinate> {
    override fun evaluate(fraction: Float, startValue: Coordinate, endValue: Coordinate): Coordinate =
        Coordinate(
            startValue.latitude + (endValue.latitude - startValue.latitude) * fraction,
            startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
        )
}
