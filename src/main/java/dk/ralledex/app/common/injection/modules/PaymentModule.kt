/*
 * Provides a new PasswordHolder and a new DebugLogger per call and a FingerprintManagerCompat for
 * the app. It also exposes the PaymentPresenter it receives as the BackHandler.
 */
package dk.ralledex.app.common.injection.modules

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import dk.ralledex.app.App
import password.PasswordHolder
import payment.BackHandler
import app.payment.accounts.PaymentPresenter
import app.common.utils.DebugLogger

class PaymentModule {

    internal fun providePasswordHolder(): PasswordHolder {
        return PasswordHolder()
    }
    /**
     * Returns the same presenter instance, so back events reach that presenter's own state.
     */
    internal fun paymentBackHandler(paymentPresenter: PaymentPresenter): BackHandler = paymentPresenter

    internal fun provideFingerprintManager(context: App): FingerprintManagerCompat {
        return FingerprintManagerCompat.from(context)
    }

    internal fun cpmLogger(): DebugLogger {
        return DebugLogger()
    }

}
