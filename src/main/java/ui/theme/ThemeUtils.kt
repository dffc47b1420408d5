package ui.theme

import android.content.res.Configuration
import androidx.fragment.app.Fragment

object ThemeUtils {
    /**
     * True when the fragment's configuration is in night (dark) mode. The fragment must be
     * attached.
     */
    fun isNightMode(fragment: Fragment): Boolean =
        fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
