/*
 * Models the three outcomes of a transaction process as a sealed, Serializable result type, with
 * each outcome also able to write itself to and read itself back from an Android Parcel. Success
 * and Cancellation carry a transaction ID, Cancellation adds a reason, and Failure carries a typed
 * error that must be both a payment failure and Parcelable. Secondary constructors take an
 * optional Launcher and fall back to an empty ID when none is obtained from it. Each CREATOR must
 * read fields in exactly the order writeToParcel wrote them.
 */
package eu.quamera.pia

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import eu.quamera.pia.launch.Launcher
import payment.failure.Failure as PaymentErrorType
import java.io.Serializable

/**
 * Result of a transaction process.
 *
 * @param ErrorType PaymentErrorType specific Result error type, derived from [PaymentErrorType]
 *
 */
@Keep
sealed class ProcessResult<out ErrorType : PaymentErrorType> : Serializable {

    /**
     * Nullable here so Cancellation and Failure may hold no ID, while Success narrows it to a
     * non-null String.
     */
    abstract val transactionID: String?

    /**
     * Success - when the transaction was accepted
     *
     * @property [transactionID] Transaction ID
     *
     */
    @Keep
    data class Success(override val transactionID: String) : ProcessResult<PaymentErrorType>(), Serializable, Parcelable {
        // A null launcher yields an empty ID rather than null, since the primary constructor
        // requires a non-null String.
        constructor(launcher: Launcher?) : this(launcher?.transactionID() ?: "")

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionID)
        }

        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                // The non-null assertion throws if the string read back is null, which cannot
                // happen for parcels written by this class.
                return Success(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Cancellation - when the transaction was cancelled
     *
     * @property transactionID Transaction ID
     * @property reason Reason for cancellation
     */
    @Keep
    data class Cancellation(override val transactionID: String?,
                         val reason: String) : ProcessResult<PaymentErrorType>(), Serializable, Parcelable {
        /**
         * As with Success, a missing launcher becomes an empty ID, so this path never stores null
         * even though the field allows it.
         */
        constructor(launcher: Launcher?, reason: String) : this(launcher?.transactionID() ?: "", reason)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionID)
            parcel.writeString(reason)
        }

        companion object CREATOR : Parcelable.Creator<Cancellation> {
            override fun createFromParcel(parcel: Parcel): Cancellation {
                // ID first, then reason, matching writeToParcel; only the reason is asserted
                // non-null.
                return Cancellation(parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Cancellation?> {
                return arrayOfNulls(size)
            }
        }
    }
    
    /**
     * Failure - when the transaction has failed
     *
     * @property transactionID Transaction ID
     * @property processError an error in a transaction indicated by [PaymentErrorType]
     */
    @Keep
    data class Failure<T : PaymentErrorType>(override val transactionID: String?,
                                        val processError: T) : ProcessResult<T>(), Serializable, Parcelable  where T: Parcelable{
        constructor(launcher: Launcher?, processError: T) : this(launcher?.transactionID() ?: "", processError)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionID)
            parcel.writeParcelable(processError, flags)
        }

        companion object CREATOR : Parcelable.Creator<Failure<*>> {
            override fun createFromParcel(parcel: Parcel): Failure<*> {
                val transactionID = parcel.readString()
                // Read as a plain Parcelable because T is erased at runtime; this class's loader
                // is used to find the concrete error class.
                val processError = parcel.readParcelable<Parcelable>(Failure::class.java.classLoader)
                // the stored error is both a PaymentErrorType and a Parcelable
                processError as PaymentErrorType
                // The result is typed Failure<*> because the concrete error type is not known at
                // this point.
                return Failure(transactionID, processError)
            }

            override fun newArray(size: Int): Array<Failure<*>?> {
                return arrayOfNulls(size)
            }
        }

    }
}
