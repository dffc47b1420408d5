package eu.quamera.pia.card

import android.net.Uri
import android.os.Parcelable

/*
 * Part of the stand-in for the card-payment provider's SDK: the callbacks through which the app
 * registers a payment with its own back end when the SDK asks for it.
 */

/** Answer to a registration: the back end's transaction id and the page to go on with, or an error. */
interface TransactionCallback {
    fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri)

    fun failureWithError(error: Parcelable?)
}

/** Registers a transaction for adding a card (tokenization). */
interface CardTokenizationRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

/** Registers a card payment; [storeCard] asks to keep the card. */
interface CardPaymentRegistration {
    fun registerPayment(storeCard: Boolean, callbackWithTransaction: TransactionCallback)
}

/** Registers a payment with a stored card token. */
interface CardTokenPaymentRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

/** Registers a payment of the web-page flows (PayPal, Paytrail). */
interface PaymentRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

/** The PayPal flow's input registers its payment through this. */
interface PayPalPaymentRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}
