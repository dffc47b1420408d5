package eu.quamera.pia.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.result.ParcelableActivityResultContract
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardProcessActivityLauncherInput
import eu.quamera.pia.card.TransactionCallback
import payment.failure.PaymentFailure
import payment.failure.RegistrationResult

/**
 * Stand-in for the card-payment provider's card screen (see PiaSDK). It asks the app to register
 * the transaction, shows no card form and answers cancelled, or a failure when the registration
 * failed. Only when a test has called PiaSDK.answerNextProcessWithSuccess does it answer a
 * successful registration, with the test's transaction id.
 */
class PiaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val input = intent.getParcelableExtra<CardProcessActivityLauncherInput>(ParcelableActivityResultContract.getKey())
        if (input == null) {
            finishWith(RegistrationResult.Cancellation("", "No card process given"))
            return
        }
        input.registerPayment(false, object : TransactionCallback {
            override fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri) {
                val answer = PiaSDK.takeSuccessAnswer()
                finishWith(if (answer != null) RegistrationResult.Success(answer) else RegistrationResult.Cancellation(input, "Cancelled"))
            }

            override fun failureWithError(error: Parcelable?) {
                finishWith(RegistrationResult.Failure(input, PaymentFailure.RegistrationResponse(error)))
            }
        })
    }

    private fun finishWith(result: RegistrationResult<PaymentFailure>) {
        setResult(RESULT_OK, Intent().putExtra(ParcelableActivityResultContract.getKey(), result))
        finish()
    }
}
