package eu.quamera.pia.ui.themes

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color

/**
 * Part of the stand-in for the card-payment provider's SDK: the colours of its screens, a light and
 * a dark set; the screens take the one that matches the context's night mode.
 */
data class PiaTheme(
    val backgroundColor: Int,
    val labelTextColor: Int,
    val textFieldTextColor: Int,
    val textFieldHintColor: Int,
    val textFieldBackgroundColor: Int,
    val textFieldBorderColor: Int,
    val textFieldSuccessColor: Int,
    val textFieldErrorColor: Int,
    val buttonTextColor: Int,
    val buttonBackgroundColor: Int,
    val switchThumbColor: Int,
    val switchOnTintColor: Int,
    val switchOffTintColor: Int,
    val tokenCardCVCLayoutBackgroundColor: Int
) {
    companion object {
        private val light = PiaTheme(
            Color.WHITE, Color.DKGRAY, Color.BLACK, Color.GRAY, Color.WHITE, Color.LTGRAY, Color.rgb(0, 150, 70),
            Color.rgb(200, 30, 30), Color.WHITE, Color.rgb(0, 90, 160), Color.WHITE, Color.rgb(0, 90, 160), Color.LTGRAY, Color.WHITE
        )
        private val dark = PiaTheme(
            Color.BLACK, Color.LTGRAY, Color.WHITE, Color.GRAY, Color.DKGRAY, Color.GRAY, Color.rgb(80, 200, 120),
            Color.rgb(240, 90, 90), Color.BLACK, Color.rgb(120, 180, 240), Color.LTGRAY, Color.rgb(120, 180, 240), Color.DKGRAY, Color.DKGRAY
        )

        @JvmStatic
        fun getUiTheme(context: Context?): PiaTheme {
            val night = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            return if (night == Configuration.UI_MODE_NIGHT_YES) dark else light
        }
    }
}
