/*
 * Contract through which a presenter fills the completed-ride screen: addresses, texts, car icon,
 * title highlighting and receipt events.
 */
package app.ride

import mvp.MvpView

interface RideCompletedView : MvpView {
    fun setRideDetail(text: String)
    fun setCarTypeIcon(carType: Int)
    fun setPickupAddress(address: String)
    fun setDropoffAddress(address: String)
    fun setInfoText(text: String)
    fun onReceiptShown()
    fun onReceiptDismissed()
    fun highlightTitles()
}
