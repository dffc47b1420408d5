package eu.quamera.pia.card

import kotlinx.parcelize.Parcelize
import support.RegistrationReference

/** Part of the stand-in for the card-payment provider's SDK: input of the Paytrail web-page flow. */
@Parcelize
class PaytrailActivityLauncherInput(
    val merchantDetails: MerchantDetails,
    private val paymentRegistration: RegistrationReference<*>
) : RegistrationResponseCapture() {

    /** Asks the app's registration for a transaction; the answer is kept here, then passed on. */
    fun registerPayment(callbackWithTransaction: TransactionCallback) {
        (paymentRegistration.getReference() as PaymentRegistration?)?.registerPayment(captureResponse(callbackWithTransaction))
        paymentRegistration.weakenReference()
    }
}
