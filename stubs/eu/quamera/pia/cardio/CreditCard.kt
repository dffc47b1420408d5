package eu.quamera.pia.cardio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Part of the stand-in for the card-payment provider's SDK: a card read by a card scanner. */
@Parcelize
class CreditCard(val cardNumber: String, @JvmField val expiryMonth: Int, @JvmField val expiryYear: Int) : Parcelable {
    /** The number in groups of four digits. */
    val formattedCardNumber: String get() = cardNumber.chunked(4).joinToString(" ")
}
