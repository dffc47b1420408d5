package app.ui.map

import android.content.Context
import androidx.annotation.RawRes
import com.google.android.gms.maps.model.MapStyleOptions
import logging.Logger

/**
 * Gets custom GMaps style from a raw resource and sets it to provided map object
 */
fun com.google.android.gms.maps.GoogleMap.setMapStyleFromRaw(
    context: Context,
    @RawRes styleResId: Int
) = try {
    // Any exception while loading or setting the style is logged and not rethrown.
    setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleResId))
} catch (e: Exception) {
    Logger.error(e)
}

/**
 * Only 1 and 3 have their own types. For example, 0 or 2 map to API.
 */
fun Int.toUserType() =
    when (this) {
        1 -> UserType.USER
        3 -> UserType.DEVELOPER
        else -> UserType.API
    }
