package app.map2

import a9.Logger
import android.content.Context
import androidx.annotation.RawRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions

/**
 * Returns setMapStyle's Boolean, or Logger.logError's result if loading or applying the style
 * throws.
 */
fun GoogleMap.applyMapStyle(context: Context, @RawRes resourceId: Int): Any = try {
    setMapStyle(MapStyleOptions.loadRawResourceStyle(context, resourceId))
} catch (e: Exception) {
    Logger.logError(e)
}

/**
 * Unknown codes, including 2, fall back to API.
 */
fun Int.toAccessLevel() = when (this) {
    1 -> AccessLevel.USER
    3 -> AccessLevel.DEVELOPER
    else -> AccessLevel.API
}
