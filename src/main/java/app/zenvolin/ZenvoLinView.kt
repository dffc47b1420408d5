package app.zenvolin

import mvp.MvpView

/**
 * Display contract driven by ZenvoLinPresenter.
 */
interface ZenvoLinView : MvpView {
    fun setDestinationText(text: String)
    /**
     * Takes an icon code produced by the presenter, not the ride's vehicleType.
     */
    fun setCarTypeIcon(carType: Int);
    fun setDestinationAddress(address: String)
    fun setPickupAddress(address: String)
    fun setStatusText(text: String)
    fun setProgressVisible(show: Boolean)
    fun setPrebookingTime(text: String)
    fun setStatusLabel(text: String)
    fun setPriceVisible(show: Boolean)
    fun setEditButtonVisible(show: Boolean)
    fun showFinished()
    fun setVoucherLabel(text: String)
    fun setCancelButtonVisible(show: Boolean)
    fun setNote(text: String)
}
