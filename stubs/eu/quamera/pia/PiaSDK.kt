package eu.quamera.pia

import android.app.Activity
import android.app.ProgressDialog
import androidx.activity.result.ActivityResultLauncher
import common.PaymentMode
import eu.quamera.pia.card.CardProcess
import eu.quamera.pia.card.CardProcessActivityLauncherInput

/**
 * Stand-in for the card-payment provider's SDK, a payment service that can't be had here. It starts
 * its card screen (ui.main.PiaActivity, also a stand-in), which lets the app register the
 * transaction with its own back end and then answers cancelled: no card is entered, nothing is paid.
 * Only a test's own call ([answerNextProcessWithSuccess]) makes the next process answer a
 * successful registration, with the transaction id the test gives.
 */
class PiaSDK private constructor() {

    enum class Environment { TEST, PROD }

    /** The payment mode of the SDK's legacy screens; no mode until the app sets one. */
    var piaMode: PaymentMode? = null

    /** The app's handler that registers a payment with its back end, for the legacy screens. */
    var registerPaymentHandler: RegisterPaymentHandler? = null

    companion object {
        private val instance = PiaSDK()
        private var progressDialog: ProgressDialog? = null

        @Volatile
        private var successTransactionId: String? = null

        @JvmStatic
        fun getInstance(): PiaSDK = instance

        /** Names this platform to the provider's card-data endpoint. */
        @JvmStatic
        fun platformTag(): String = "Android"

        /** Launches the card screen for [cardProcess]; the outcome comes back through [launcher]. */
        @JvmStatic
        fun startCardProcessActivity(
            launcher: ActivityResultLauncher<CardProcessActivityLauncherInput>,
            cardProcess: CardProcess,
            isCVCRequired: Boolean
        ) = launcher.launch(CardProcessActivityLauncherInput(cardProcess, isCVCRequired))

        @JvmStatic
        fun addProgressIndicator(activity: Activity) {
            dismissProgressIndicator()
            progressDialog = ProgressDialog.show(activity, null, null, true)
        }

        @JvmStatic
        fun dismissProgressIndicator() {
            progressDialog?.dismiss()
            progressDialog = null
        }

        /** Test hook: the next card process answers a successful registration of [transactionId]. */
        @JvmStatic
        fun answerNextProcessWithSuccess(transactionId: String) {
            successTransactionId = transactionId
        }

        /** The transaction id a test set for this process, or null (cancelled); used once. */
        internal fun takeSuccessAnswer(): String? = successTransactionId.also { successTransactionId = null }
    }
}
