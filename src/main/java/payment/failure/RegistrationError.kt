/*
 * Models four kinds of registration error as a sealed, Parcelable hierarchy, so an error can be
 * handed between Android components along with the result that carries it. Each subclass writes
 * its fields in a fixed order in writeToParcel, and its companion CREATOR reads them back in that
 * order. Adding or reordering a field therefore means changing both methods together. The payloads
 * differ: a Throwable sent by Java serialization, an int code plus a body, a response string, or a
 * parsed Uri together with two strings.
 */
package payment.failure

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** Errors that can occur during a registration.
 *  */
sealed class RegistrationError : Parcelable {
    /** The request failed in transport; the [detailed cause][error] is kept.
     * */
    data class Networking(val error: Throwable) : RegistrationError() {

        companion object CREATOR : Parcelable.Creator<Networking> {
            override fun createFromParcel(parcel: Parcel): Networking {
                // readSerializable returns a Serializable, so the cast restores the Throwable
                // type. Java serialization of a Throwable keeps its message, cause and stack
                // trace. Any non-serializable object reachable from the error makes the write
                // fail.
                return Networking(parcel.readSerializable() as Throwable)
            }

            override fun newArray(size: Int): Array<Networking?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(error)
        }
    }
    /** The endpoint answered with code [errorCode]
     * along with the raw body ([rawResponse]).
     * */
    data class BadRequest(val errorCode: Int, val rawResponse: String) : RegistrationError() {
        companion object CREATOR : Parcelable.Creator<BadRequest> {
            override fun createFromParcel(parcel: Parcel): BadRequest {
                // Reads the int first and the body second, mirroring writeToParcel; reversing
                // either side would misread the stream.
                return BadRequest(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BadRequest?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(errorCode)
            parcel.writeString(rawResponse)
        }
    }
    /** The [response] served by the endpoint reported an error.
     * */
    data class ResponseContainsError(val response: String) : RegistrationError(){
        companion object CREATOR : Parcelable.Creator<ResponseContainsError> {
            override fun createFromParcel(parcel: Parcel): ResponseContainsError {
                return ResponseContainsError(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ResponseContainsError?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(response)
        }
    }
    /** The endpoint redirected to [redirectURL], while [expectedRedirectURL] was expected.
     * The [rawResponse] is passed along for further context.
     * */
    data class UnrecognizedRedirectURL(val redirectURL: Uri, val expectedRedirectURL: String, val rawResponse: String) : RegistrationError(){
        companion object CREATOR : Parcelable.Creator<UnrecognizedRedirectURL> {
            override fun createFromParcel(parcel: Parcel): UnrecognizedRedirectURL {
                // The Uri is read first, using this class's class loader to resolve the Parcelable
                // type that writeParcelable recorded by name. The expected URL and the raw
                // response strings follow, in the order they were written.
                return UnrecognizedRedirectURL(parcel.readParcelable(UnrecognizedRedirectURL::class.java.classLoader)!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnrecognizedRedirectURL?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(redirectURL, flags)
            parcel.writeString(expectedRedirectURL)
            parcel.writeString(rawResponse)
        }
    }
}
