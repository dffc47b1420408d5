package eu.quamera.pia.data.exception

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Part of the stand-in for the card-payment provider's SDK: why a payment screen failed. */
@Parcelize
data class PiaError @JvmOverloads constructor(val code: PiaErrorCode, val message: String? = null, val statusCode: Int? = null) : Parcelable {
    /** An error a wallet app reported with its status code. */
    constructor(code: PiaErrorCode, statusCode: Int) : this(code, null, statusCode)
}

enum class PiaErrorCode {
    TRANSACTION_INFO_NULL, REQUEST_FAILED, UNKNOWN_TERMINAL_ERROR, TERMINAL_VALIDATION_ERROR,
    THREE_D_SECURE_PAGE_NOT_FOUND, UNIDENTIFIED_WEBVIEW_REDIRECT_URL, WALLET_APP_NOT_FOUND, SWISH_ERROR, VIPPS_ERROR
}
