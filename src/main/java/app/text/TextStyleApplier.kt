package app.text

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Applies a [SpanStyle] to [paint].
 *
 * Returns an extra [SpanStyle] for properties that are not fully applied to the paint directly
 * (letter spacing, [androidx.compose.ui.text.SpanStyle.background] and
 * [androidx.compose.ui.text.style.BaselineShift]). Returns `null` if no extra styling is needed.
 */
internal fun applyTextStyle(
    paint: AndroidTextPaint,
    style: SpanStyle,
    resolveTypeface: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
    density: Density,
    requiresLetterSpacing: Boolean,
): SpanStyle? {
    // fontSize
    with(style.fontSize) {
        // Sp sets an absolute size, while Em scales the size the paint already holds, so 1.5.em on
        // a 20px paint gives 30px. Any other unit leaves the size as it is.
        when (type) {
            TextUnitType.Sp -> paint.textSize = density.run { toPx() }
            TextUnitType.Em -> paint.textSize *= value
        }
    }
    // fontStyle / fontWeight / fontSynthesis
    if (hasFontProperties(style)) {
        // Missing properties fall back to normal style and weight and to allowing all synthesis,
        // so the resolver never receives null for these.
        val requestedFontStyle = style.fontStyle ?: FontStyle.Normal
        val requestedFontWeight = style.fontWeight ?: FontWeight.Normal
        val requestedFontSynthesis = style.fontSynthesis ?: FontSynthesis.All

        paint.typeface = resolveTypeface(
            style.fontFamily,
            requestedFontWeight, requestedFontStyle, requestedFontSynthesis,
        )
    }
    // localeList
    if (style.localeList != null && style.localeList != LocaleList.current) {
        // A list equal to the current default is skipped, which leaves the paint's existing
        // locales in place.
        LocaleListHelperMethods.setTextLocales(paint, style.localeList!!)
    }
    // fontFeatureSettings
    if (style.fontFeatureSettings != null && style.fontFeatureSettings != "") {
        paint.fontFeatureSettings = style.fontFeatureSettings
    }
    // textGeometricTransform
    if (style.textGeometricTransform != null && style.textGeometricTransform != TextGeometricTransform.None) {
        // Scale multiplies and skew adds onto the paint's current values, so this transform stacks
        // on any already applied.
        paint.textScaleX *= style.textGeometricTransform!!.scaleX
        paint.textSkewX += style.textGeometricTransform!!.skewX
    }
    // color
    paint.setColor(style.color)
    // brush
    paint.setBrush(style.brush, Size.Unspecified, style.alpha)
    // shadow
    paint.setShadow(style.shadow)
    // textDecoration
    paint.setTextDecoration(style.textDecoration)
    // drawStyle
    paint.setDrawStyle(style.drawStyle)
    // letterSpacing
    with(style.letterSpacing) {
        if (type == TextUnitType.Sp && value != 0f) {
            // Sp letter spacing is converted to Em relative to the effective text size.
            // Avoid NaN results if `fontSize` is `0.sp`.
            val textSize = paint.textSize * paint.textScaleX  // effective text size
            val letterSpacingPx = density.run { toPx() }
            if (textSize != 0f) {  // avoid division by zero
                // For example, 4px of spacing on a 20px paint with scale 1 gives 0.2 em.
                paint.letterSpacing = letterSpacingPx / textSize
            }
        } else if (type == TextUnitType.Em) {
            // Em passes through unchanged because the paint's letter spacing is already measured
            // in ems.
            paint.letterSpacing = value
        }
    }
    // letterSpacing, baselineShift, background
    return createExtraSpanStyle(
        style.letterSpacing, requiresLetterSpacing,
        style.background, style.baselineShift,
    )
}

/**
 * Any non-zero input, negative values included, is returned unchanged.
 */
internal fun sanitizeBlurRadius(blurRadius: Float): Float {
    // A zero blur radius is replaced by the smallest positive value
    if (blurRadius == 0f) {
        // In Kotlin, Float.MIN_VALUE is the smallest positive float, not the most negative one.
        return Float.MIN_VALUE
    }
    return blurRadius
}

/**
 * Returns a [SpanStyle] holding the letter spacing, background and baseline shift that have to be
 * applied separately, or `null` if none of them is needed.
 */
private fun createExtraSpanStyle(
    letterSpacing: TextUnit,
    requiresLetterSpacing: Boolean,
    background: Color,
    baselineShift: BaselineShift?,
): SpanStyle? {
    // Sp spacing is returned only when the caller requires it and it is non-zero. Em spacing is
    // always set on the paint and never returned here.
    val applyLetterSpacing =
        requiresLetterSpacing && letterSpacing.type == TextUnitType.Sp && letterSpacing.value != 0f
    // Transparent is treated the same as Unspecified, so neither produces a background.
    val applyBackground = background != Color.Unspecified && background != Color.Transparent
    val applyBaselineShift = baselineShift != null && baselineShift != BaselineShift.None
    // Null tells the caller that no extra span is needed.
    if (!applyLetterSpacing && !applyBackground && !applyBaselineShift) return null
    return SpanStyle(
        letterSpacing = if (applyLetterSpacing) letterSpacing else TextUnit.Unspecified,
        baselineShift = if (applyBaselineShift) baselineShift else null,
        background = if (applyBackground) background else Color.Unspecified,
    )
}

internal fun hasFontProperties(style: SpanStyle): Boolean {
    // Only family, weight and style count. A fontSynthesis set on its own does not trigger
    // typeface resolution.
    return !(style.fontFamily == null && style.fontWeight == null && style.fontStyle == null)
}

internal fun applyTextMotion(paint: AndroidTextPaint, textMotion: TextMotion?) {
    // A null motion is treated as Static.
    val textMotiontoUse = textMotion ?: TextMotion.Static
    // The subpixel flag is explicitly set or cleared, so a value from an earlier call does not
    // carry over.
    paint.flags = if (textMotiontoUse.subpixelTextPositioning) {
        paint.flags.or(Paint.SUBPIXEL_TEXT_FLAG)
    } else {
        paint.flags.and(Paint.SUBPIXEL_TEXT_FLAG.inv())
    }
    when (textMotiontoUse.linearity) {
        TextMotion.Linearity.Linear -> {
            // Only Linear sets LINEAR_TEXT_FLAG. FontHinting and None change only the hinting
            // mode.
            paint.flags = paint.flags.or(Paint.LINEAR_TEXT_FLAG)
            paint.hinting = Paint.HINTING_OFF
        }
        TextMotion.Linearity.FontHinting -> {
            paint.flags
            paint.hinting = Paint.HINTING_ON
        }
        TextMotion.Linearity.None -> {
            paint.flags
            paint.hinting = Paint.HINTING_OFF
        }
        else -> paint.flags
    }
}
