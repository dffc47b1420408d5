/*
 * Launch input for PiaActivity that carries a CardProcess and a CVC flag. registerPayment takes
 * the registration that the CardProcess refers to, picks the call that fits its subtype and hands
 * it the callback wrapped by captureResponse. The custom Parceler writes the captured transaction
 * ID and registration error along with the two constructor values, and create reads them back.
 */
package eu.quamera.pia.card

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardProcessActivityLauncherInput(override val cardProcess: CardProcess,
                                            override val isCVCRequired: Boolean) : RegistrationResponseCapture(), CardProcessLauncherInput {

    /**
     * shouldStoreCard only reaches the CardPayment branch, because the other two registration
     * calls take only the callback.
     */
    override fun registerPayment(
        shouldStoreCard: Boolean,
        transactionCallback: TransactionCallback
    ) {
        val callbackWithCaptured: TransactionCallback = captureResponse(transactionCallback);

        when (val card = cardProcess){
            is CardProcess.CardPayment -> (card.paymentRegistration
                .getReference() as CardPaymentRegistration?)?.registerPayment(shouldStoreCard, callbackWithCaptured)
            is CardProcess.CardTokenization -> (card.paymentRegistration
                .getReference() as CardTokenizationRegistration?)?.registerPayment(callbackWithCaptured)
            is CardProcess.TokenizedCardPayment -> (card.paymentRegistration
                .getReference() as CardTokenPaymentRegistration?)?.registerPayment(callbackWithCaptured)
        }?.exhaustive()
        // Runs after every branch, even when nothing was registered.
        cardProcess.paymentRegistration.weakenReference();
    }

    private companion object : Parceler<CardProcessActivityLauncherInput> {
        /**
         * The write order must match the read order in create: CardProcess, CVC byte, transaction
         * ID string, registration error.
         */
        override fun CardProcessActivityLauncherInput.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(cardProcess, flags)
            parcel.writeByte((if (isCVCRequired) 1 else 0).toByte())
            parcel.writeString(capturedTransactionID)
            parcel.writeParcelable(capturedRegistrationError, flags)
        }

        override fun create(parcel: Parcel): CardProcessActivityLauncherInput {
            val registration: CardProcess = parcel.run {
                // API 33 and later use the typed readParcelable, and older levels use the
                // deprecated overload; the !! throws if the Parcel held a null CardProcess.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    readParcelable(CardProcess::class.java.getClassLoader(), CardProcess::class.java)!!
                }else {
                    @Suppress("deprecation")
                    readParcelable(CardProcess::class.java.getClassLoader())!!
                }
            }
            // Written as 1 or 0, so any nonzero byte reads as true.
            val isCVCRequired = parcel.readByte() != 0.toByte()
            return CardProcessActivityLauncherInput(registration, isCVCRequired).apply {
                transactionId = parcel.readString()
                registrationError = parcel.run {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        readParcelable(Parcelable::class.java.getClassLoader(), Parcelable::class.java)
                    }else {
                        @Suppress("deprecation")
                        readParcelable(Parcelable::class.java.getClassLoader())
                    }
                }
            }
        }
    }

}
