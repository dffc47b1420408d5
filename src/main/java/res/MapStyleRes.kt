package res

import dk.ralledex.app.R

/** The raw map styles for light and dark mode. */
object MapStyleRes {
    const val LIGHT = R.raw.map_style_light
    const val DARK = R.raw.map_style_dark
}
