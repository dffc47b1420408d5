/*
 * Models four kinds of redirect outcome as a sealed, Parcelable hierarchy, so an outcome can cross
 * Android component boundaries, for example inside an Intent or Bundle. Each data class carries
 * one or two URL strings. Its writeToParcel writes them, and its companion CREATOR reads them back
 * in the same order to rebuild an equal instance. Every field is a non-null String, so each read
 * uses !!. A parcel holding null where a string is expected therefore throws instead of producing
 * a half-built outcome.
 */
package payment.failure

import android.os.Parcel
import android.os.Parcelable

/** Outcomes of a redirect received by the web view that hosts the registration.
 * */
sealed class RedirectOutcome : Parcelable {
    /** The web view was redirected to [webviewRedirectURL] with a response code that was not recognized.
     * */
    data class RedirectURLWithUnrecognizedResponseCode(val webviewRedirectURL : String) : RedirectOutcome() {
        /**
         * Named CREATOR because the Android Parcelable framework looks up the static field by that
         * name when unparcelling this class.
         */
        companion object CREATOR : Parcelable.Creator<RedirectURLWithUnrecognizedResponseCode> {
            override fun createFromParcel(parcel: Parcel): RedirectURLWithUnrecognizedResponseCode {
                return RedirectURLWithUnrecognizedResponseCode(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RedirectURLWithUnrecognizedResponseCode?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(webviewRedirectURL)
        }
    }

    data class UnknownRedirectURL(val webviewRedirectURL : String) : RedirectOutcome() {
        companion object CREATOR : Parcelable.Creator<UnknownRedirectURL> {
            override fun createFromParcel(parcel: Parcel): UnknownRedirectURL {
                return UnknownRedirectURL(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnknownRedirectURL?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(webviewRedirectURL)
        }
    }

    /**
     * Both fields are plain strings, so their order in the parcel is the only thing that tells
     * them apart. createFromParcel takes the first string as webviewRedirectURL and the second as
     * cancellationRedirectURL. Swapping the two writes below would swap the URLs without any
     * error.
     */
    data class RedirectWithCancellation(val webviewRedirectURL : String, val cancellationRedirectURL : String) : RedirectOutcome() {
        companion object CREATOR : Parcelable.Creator<RedirectWithCancellation> {
            override fun createFromParcel(parcel: Parcel): RedirectWithCancellation {
                return RedirectWithCancellation(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RedirectWithCancellation?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(webviewRedirectURL)
            parcel.writeString(cancellationRedirectURL)
        }
    }

    data class TerminalResponseMissingRedirectURL(val redirectURL : String) : RedirectOutcome() {

        companion object CREATOR : Parcelable.Creator<TerminalResponseMissingRedirectURL> {
            override fun createFromParcel(parcel: Parcel): TerminalResponseMissingRedirectURL {
                return TerminalResponseMissingRedirectURL(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TerminalResponseMissingRedirectURL?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(redirectURL)
        }
    }
}
