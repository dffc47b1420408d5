package payment.failure

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.pia.card.RegistrationResponseCapture
import payment.failure.Failure as CpmReceiptAdapter

/** Outcome of a card registration. A [Failure] carries an [ErrorType] describing what went wrong.
 *  */
sealed class RegistrationResult<out ErrorType : CpmReceiptAdapter>: Parcelable{
    /** The registration succeeded for the given [transactionID].
     */
    data class Success(val transactionID: String) : RegistrationResult<Nothing>() {

        /** Uses the transaction ID captured by [launcher], or an empty string when there is none. */
        internal constructor(launcher: RegistrationResponseCapture?) : this(launcher?.capturedTransactionID ?: "")

        /**
         * Naming the companion CREATOR gives Success the static CREATOR field that Android looks
         * up by reflection to rebuild a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                // The read must mirror writeToParcel; the !! throws if the parcel holds a null
                // string here.
                return Success(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionID)
        }
    }
    /** The registration was cancelled for the given [reason].
     * [transactionID] may be null.
     *
     * @property transactionID
     * @property reason
     */
    data class Cancellation(val transactionID: String?, val reason : String) : RegistrationResult<Nothing>(){

        /** Uses the transaction ID captured by [launcher], or an empty string when there is none. */
        internal constructor(launcher: RegistrationResponseCapture?, reason: String) : this(launcher?.capturedTransactionID ?: "", reason)

        companion object CREATOR : Parcelable.Creator<Cancellation> {
            override fun createFromParcel(parcel: Parcel): Cancellation {
                // Fields come back in write order: the nullable transactionID first, then reason,
                // which must not be null or the !! throws.
                return Cancellation(parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Cancellation?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Keep this order in step with createFromParcel; swapping the two writes would silently
         * swap the values on read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionID)
            parcel.writeString(reason)
        }
    }
    /** The registration failed with [processError].
     * [transactionID] may be null.
     *
     * @property ErrorType a [CpmReceiptAdapter].
     */
    data class Failure<ErrorType> (val transactionID: String?,
                              val processError: ErrorType): RegistrationResult<ErrorType>() where ErrorType : CpmReceiptAdapter, ErrorType : Parcelable {

        /** Uses the transaction ID captured by [launcher], or an empty string when there is none. */
        internal constructor(launcher: RegistrationResponseCapture?, processError: ErrorType) : this(launcher?.capturedTransactionID ?: "", processError)

        companion object CREATOR : Parcelable.Creator<Failure<*>> {
            override fun createFromParcel(parcel: Parcel): Failure<*> {
                val transactionID = parcel.readString()
                // The nested error's class is named in the parcel, so that class must be loadable
                // through Failure's class loader.
                val processError = parcel.readParcelable<Parcelable>(Failure::class.java.classLoader)
                // After this cast the value is known to be both a CpmReceiptAdapter and a Parcelable
                processError as CpmReceiptAdapter
                // The cast throws ClassCastException if the parcelled error is not a
                // CpmReceiptAdapter, so only such errors survive a round trip.
                return Failure(transactionID, processError)
            }

            override fun newArray(size: Int): Array<Failure<*>?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionID)
            // The flags pass through so the nested error sees the same write context as this
            // result.
            parcel.writeParcelable(processError, flags)
        }
    }
}
