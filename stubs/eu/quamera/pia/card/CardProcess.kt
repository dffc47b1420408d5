package eu.quamera.pia.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import support.RegistrationReference

/**
 * Part of the stand-in for the card-payment provider's SDK: what a card process does, with the
 * app's registration for it.
 */
sealed class CardProcess : Parcelable {
    abstract val paymentRegistration: RegistrationReference<*>

    /** Adds a card; brands of [excludedCardSchemes] are refused. */
    @Parcelize
    data class CardTokenization(
        val merchantDetails: MerchantDetails,
        val excludedCardSchemes: Set<CardScheme>,
        override val paymentRegistration: RegistrationReference<*>
    ) : CardProcess()

    @Parcelize
    data class CardPayment(
        val merchantDetails: MerchantDetails,
        override val paymentRegistration: RegistrationReference<*>
    ) : CardProcess()

    @Parcelize
    data class TokenizedCardPayment(
        val merchantDetails: MerchantDetails,
        override val paymentRegistration: RegistrationReference<*>
    ) : CardProcess()
}

/** Input of the SDK's card screens. */
interface CardProcessLauncherInput : Parcelable {
    val cardProcess: CardProcess
    val isCVCRequired: Boolean
    val capturedRegistrationError: Parcelable?

    fun registerPayment(shouldStoreCard: Boolean, transactionCallback: TransactionCallback)
}
