/*
 * Holds a merchant ID and an SDK environment as a Parcelable value.
 */
package eu.quamera.pia.card

import android.os.Parcelable
import android.util.Pair

import eu.quamera.pia.PiaSDK

import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantDetails(val merchantID: String, val environment: PiaSDK.Environment, val isTest: Boolean=environment==PiaSDK.Environment.TEST): Parcelable {
    /**
     * Builds from an android.util.Pair and takes the default isTest.
     */
    constructor(merchantIDAndEnvironmentPair: Pair<String, PiaSDK.Environment>):this(
        merchantIDAndEnvironmentPair.first, merchantIDAndEnvironmentPair.second)

}
