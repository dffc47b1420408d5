package eu.quamera.pia

import android.graphics.Typeface
import config.PayButtonText

/**
 * Part of the stand-in for the card-payment provider's SDK: how the app wants the SDK's screens to
 * look and behave. Unset values (null) leave the screens' own defaults.
 */
class PiaInterfaceConfiguration private constructor() {
    var labelFont: Typeface? = null
    var actionButtonLeftMargin: Int? = null
    var actionButtonRightMargin: Int? = null
    var actionButtonBottomMargin: Int? = null
    var fieldRoundCorner: Int? = null
    var payButtonText: PayButtonText = PayButtonText.PAY
    var isSkipConfirmationSelected: Boolean = false
    var isDisableSaveCardOption: Boolean = false
    var isSaveCardSwitchDefault: Boolean = false
    var spannableSaveCardText: CharSequence? = null

    companion object {
        private val instance = PiaInterfaceConfiguration()

        @JvmStatic
        fun getInstance(): PiaInterfaceConfiguration = instance
    }
}
