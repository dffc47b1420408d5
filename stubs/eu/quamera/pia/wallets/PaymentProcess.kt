package eu.quamera.pia.wallets

import android.util.Pair
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardProcess
import eu.quamera.pia.card.CardScheme
import eu.quamera.pia.card.CardTokenizationRegistration
import eu.quamera.pia.card.MerchantDetails
import support.RegistrationReference

/** Part of the stand-in for the card-payment provider's SDK: builds the card processes. */
object PaymentProcess {
    /** Adding a card for the merchant (id and environment), refusing [excludedCardSchemes]. */
    @JvmStatic
    fun cardTokenization(
        merchant: Pair<String, PiaSDK.Environment>,
        excludedCardSchemes: Set<CardScheme>,
        registration: CardTokenizationRegistration
    ) = CardProcess.CardTokenization(MerchantDetails(merchant), excludedCardSchemes, RegistrationReference(registration))
}
