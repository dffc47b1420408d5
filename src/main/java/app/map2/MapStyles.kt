package app.map2

import logging.Logger
import android.content.Context
import androidx.annotation.RawRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions

/**
 * Returns setMapStyle's Boolean, or Logger.logException's result if loading or applying the style
 * throws.
 */
fun GoogleMap.applyMapStyle(context: Context, @RawRes resourceId: Int): Any = try {
    setMapStyle(MapStyleOptions.loadRawResourceStyle(context, resourceId))
} catch (e: Exception) {
    Logger.logException(e)
}

/**
 * Unknown codes, including 2, fall back to API.
 */
fun Int.toAccessLevel() = when (this) {
    1 -> AccessLevel.USER
    3 -> AccessLevel.DEVELOPER
    else -> AccessLevel.API
}
