package eu.quamera.pia.network.model

import eu.quamera.pia.data.exception.PiaError
import payment.failure.RegistrationError
import java.util.Date

/*
 * Part of the stand-in for the card-payment provider's SDK: card data and the answer to posting it.
 */

/** Answer to a card-data post: paid, 3-D Secure needed (with its page), or failed. */
class PostCardDataResponse(
    val status: Status,
    val redirectOkUrl: String?,
    val redirectCancelUrl: String?,
    val redirectHtml: String?,
    val error: PiaError?,
    val terminalRequestError: RegistrationError?
) {
    enum class Status { SUCCESS, THREEDSECURE, FAILURE }
}

/** Card details as entered; a plain class, so they never show in logs. */
class Card(val pan: String, val expiryDate: Date, val securityCode: String?)
