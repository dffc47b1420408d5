/*
 * Launch input for PayPalActivity that carries merchant details and a registration reference.
 * registerPayment takes the referenced registration, passes it the callback wrapped by
 * captureResponse and then weakens the reference. The custom Parceler also writes the captured
 * transaction ID and registration error, and create reads them back after the constructor values.
 */
package eu.quamera.pia.card

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import support.RegistrationReference

@Parcelize
internal data class PayPalActivityLauncherInput(
    val merchantDetails: MerchantDetails,
    private val paymentRegistration: RegistrationReference<*>
) : PayPalPaymentRegistration, RegistrationResponseCapture() {

    /**
     * A null reference skips registration and leaves the callback uncalled; a referent that is not
     * a PaymentRegistration makes the cast throw.
     */
    override fun registerPayment(callbackWithTransaction: TransactionCallback) {
        (paymentRegistration.getReference() as PaymentRegistration?)?.registerPayment(
            captureResponse(callbackWithTransaction)
        )
        // Runs whether or not a registration was made.
        paymentRegistration.weakenReference()
    }
    private companion object : Parceler<PayPalActivityLauncherInput> {

        /**
         * The write order must match create: merchant details, registration reference, transaction
         * ID, registration error.
         */
        override fun PayPalActivityLauncherInput.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(merchantDetails, flags)
            parcel.writeParcelable(paymentRegistration, flags)
            parcel.writeString(capturedTransactionID)
            parcel.writeParcelable(capturedRegistrationError, flags)
        }

        override fun create(parcel: Parcel): PayPalActivityLauncherInput {
            // The !! here and below throws if the Parcel held null merchant details or a null
            // reference.
            val merchantDetails: MerchantDetails = parcel.run {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    readParcelable(MerchantDetails::class.java.getClassLoader(), MerchantDetails::class.java)!!
                }else {
                    @Suppress("deprecation")
                    (readParcelable(
                    MerchantDetails::class.java.getClassLoader())!!)
                }
            }
            val paymentRegistration = parcel.run {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    readParcelable(RegistrationReference::class.java.getClassLoader(), RegistrationReference::class.java)!!
                }else {
                    @Suppress("deprecation")
                    (readParcelable<RegistrationReference<*>>(
                        RegistrationReference::class.java.getClassLoader())!!)
                }
            }
            return PayPalActivityLauncherInput(merchantDetails, paymentRegistration).apply {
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
