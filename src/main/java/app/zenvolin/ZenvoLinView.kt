/*
 * Setters ZenvoLinPresenter calls to fill the ride screen: text setters take finished strings, and
 * visibility setters take a show flag.
 */
package app.zenvolin

import mvp.MvpView

/**
 * Display contract driven by ZenvoLinPresenter.
 */
interface ZenvoLinView : MvpView {
    fun setAddonsText(text: String)
    /**
     * Takes an icon code, not a vehicle type: 2, 3, 5 and 6 get their own image.
     */
    fun setCarTypeIcon(carType: Int);
    fun setDestinationAddress(address: String)
    fun setPickupAddress(address: String)
    fun setCabText(text: String)
    fun setDestinationVisible(show: Boolean)
    fun setPrebookingTime(text: String)
    fun setStatusLabel(text: String)
    fun setPriceVisible(show: Boolean)
    fun setNoteButtonVisible(show: Boolean)
    fun showFinished()
    fun setPriceText(text: String)
    fun setAddonsVisible(show: Boolean)
    fun setNote(text: String)
}
