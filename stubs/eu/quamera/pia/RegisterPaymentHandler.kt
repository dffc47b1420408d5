package eu.quamera.pia

import eu.quamera.pia.data.model.TransactionInfo

/** Part of the stand-in for the card-payment provider's SDK: the app registers a payment with its back end. */
interface RegisterPaymentHandler {
    /** Runs on a worker thread; null when the registration failed. */
    fun doRegisterPaymentRequest(saveCard: Boolean): TransactionInfo?
}
