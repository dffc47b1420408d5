/*
 * Binds CardProcessActivityLauncherInput to PiaActivity as a contract that yields a
 * RegistrationResult of PaymentFailure through the ParcelableActivityResultContract base. The
 * lambda lets the base build a Cancellation from a value that the base supplies.
 */
package eu.quamera.pia.card

import androidx.activity.result.contract.ActivityResultContract

import eu.quamera.pia.ui.main.PiaActivity

import payment.failure.PaymentFailure
import payment.failure.RegistrationResult
import app.result.ParcelableActivityResultContract

internal class CardProcessActivityResultContract :ParcelableActivityResultContract<CardProcessActivityLauncherInput,
        RegistrationResult<PaymentFailure>, PiaActivity>(
    PiaActivity::class.java,
    { RegistrationResult.Cancellation("", it) }
) {
    companion object {
        /**
         * Returns a new contract typed only as the plain ActivityResultContract, so callers don't
         * see the base class.
         */
        operator fun invoke(): ActivityResultContract<CardProcessActivityLauncherInput, RegistrationResult<PaymentFailure>> =
            CardProcessActivityResultContract() as ActivityResultContract<CardProcessActivityLauncherInput, RegistrationResult<PaymentFailure>>
    }
}
