package eu.quamera.pia.card

import android.net.Uri
import android.os.Parcelable
import eu.quamera.pia.launch.Launcher

/**
 * Part of the stand-in for the card-payment provider's SDK: a screen input that keeps what the
 * app's registration answered (transaction id or error), so the screen's result can carry it.
 */
abstract class RegistrationResponseCapture : Parcelable, Launcher {
    internal var transactionId: String? = null
    internal var registrationError: Parcelable? = null

    val capturedTransactionID: String? get() = transactionId
    val capturedRegistrationError: Parcelable? get() = registrationError

    override fun transactionID(): String? = transactionId

    /** Wraps [callback] so that the answer is kept here before it is passed on. */
    fun captureResponse(callback: TransactionCallback): TransactionCallback = object : TransactionCallback {
        override fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri) {
            transactionId = transactionID
            callback.successWithTransactionIDAndRedirectURL(transactionID, redirectURL)
        }

        override fun failureWithError(error: Parcelable?) {
            registrationError = error
            callback.failureWithError(error)
        }
    }
}
