package scale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ScaleConverter
import androidx.compose.ui.unit.fontscaling.MathUtils
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * A [ScaleConverter] that represents a mapping between dp and sp. This mapping uses a fixed set of
 * sample points for sp and dp and interpolates values between these points.
 */
class FontScaleConverter(fromSpValues: FloatArray, toDpValues: FloatArray) : ScaleConverter {

    /**
     * The arrays are kept as passed, not copied, so later changes by the caller change the
     * mapping. fromSpValues must be ascending for the binary search in interpolate.
     */
    private val fromSpValues: FloatArray
    private val toDpValues: FloatArray

    /**
     * Both arrays must have equal nonzero length because interpolate reads them with the same
     * index and always needs element 0 to exist.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, this.toDpValues, this.fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, this.fromSpValues, this.toDpValues)
    }

    /**
     * Equality compares array contents, not identity, so converters built from equal arrays are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (null == other) {
            false
        } else {
            if (other is FontScaleConverter) {
                Arrays.equals(fromSpValues, other.fromSpValues) &&
                    Arrays.equals(toDpValues, other.toDpValues)
            } else {
                false
            }
        }
    }

    /**
     * The hash is content-based, matching equals.
     */
    override fun hashCode(): Int {
        return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" + "fromSpValues=" + Arrays.toString(fromSpValues) +
            ", toDpValues=" + Arrays.toString(toDpValues) + '}'
    }

    companion object {
        /**
         * Returns an interpolation between two sets of data. This allows us to take a measurement in the
         * system of source values and extrapolate the corresponding measurement in the system of target
         * values. This returns 0 if sourceValues has a maximum of zero.
         *
         * @param sourceValue the input value in source units
         * @param sourceValues the set of source unit sample points, must be the same length as
         * targetValues, must be in ascending order
         * @param targetValues the set of target unit sample points, must be the same length as
         * sourceValues
         * @return the corresponding interpolated value in the system described by targetValues
         */
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray
        ): Float {
            // The lookup works on the magnitude and the sign is reapplied at the end, so -15 maps
            // to minus whatever 15 maps to.
            val x = abs(sourceValue)
            val sign: Float = sign(sourceValue)
            val result: Float

            // Binary search the sourceValues array
            var index: Int = Arrays.binarySearch(sourceValues, x)
            if (index >= 0) {
                // Exact
                result = targetValues[index]
            } else {
                // -(index) is the next largest value
                index = -index - 1
                // Here index is the first element greater than x. It equals size only when x
                // exceeds every sample. For example, [10, 20] with x = 25 gives binarySearch -3,
                // so index is 2.
                if (index - 1 < sourceValues.size - 1) {
                    // Interpolate
                    val startX: Float
                    val endX: Float
                    val startY: Float
                    val endY: Float
                    // Index 0 means x is below the first sample. The origin serves as the lower
                    // point, so small values scale toward zero.
                    if (index - 1 == -1) {
                        // Corner case when the value is smaller than the smallest sourceValue
                        startX = 0f
                        endX = sourceValues[0]
                        startY = 0f
                        endY = targetValues[0]
                    } else {
                        startX = sourceValues[index - 1]
                        endX = sourceValues[index]
                        startY = targetValues[index - 1]
                        endY = targetValues[index]
                    }
                    result = MathUtils.constrainedMap(startY, endY, startX, endX, x)
                } else {
                    // Corner case that is unlikely to ever happen in practice.
                    // Extrapolate using the last two values on the line
                    // defined by the scale array.
                    val startX: Float = sourceValues[sourceValues.size - 1]
                    val endX: Float = targetValues[sourceValues.size - 1]
                    // Past the last sample, the value scales by the ratio of the last pair. With
                    // last sp 100 and dp 200, 150 maps to 300. sourceValue still carries its sign,
                    // so this returns without the final sign multiply.
                    return if (startX == 0f) {
                        // Stuff is bad, algorithm will break (divide by zero)
                        0f
                    } else {
                        sourceValue * (endX / startX)
                    }
                }
            }
            return sign * result
        }
    }
}
