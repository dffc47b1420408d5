/*
 * Binds PayPalActivityLauncherInput to PayPalActivity as a contract that yields a
 * RegistrationResult of CardFailure. The lambda lets the base build a Cancellation from a value
 * that the base supplies.
 */
package eu.quamera.pia.card

import androidx.activity.result.contract.ActivityResultContract

import eu.quamera.pia.ui.webview.PayPalActivity

import payment.failure.CardFailure
import payment.failure.RegistrationResult
import app.result.ParcelableActivityResultContract

internal class PayPalActivityResultContract :ParcelableActivityResultContract<PayPalActivityLauncherInput,RegistrationResult<CardFailure>, PayPalActivity>(
    PayPalActivity::class.java,
    { RegistrationResult.Cancellation("", it) }
) {
    companion object {
        /**
         * Returns a new contract typed as the plain ActivityResultContract, which hides the base
         * class from callers.
         */
        operator fun invoke(): ActivityResultContract<PayPalActivityLauncherInput, RegistrationResult<CardFailure>> =
            PayPalActivityResultContract() as ActivityResultContract<PayPalActivityLauncherInput, RegistrationResult<CardFailure>>
    }
}
