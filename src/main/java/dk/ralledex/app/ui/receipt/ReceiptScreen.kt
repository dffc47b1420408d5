/*
 * View contract for the receipt screen, through which sections, loading and error states and the
 * title are pushed.
 */
package dk.ralledex.app.ui.receipt

import mvp.MvpView

interface ReceiptScreen : MvpView {
    /**
     * rateSection defaults to null, so callers can omit the rating section.
     */
    fun showSections(
        priceSection: RideSummarySection,
        statusSection: BookingStatusAdapter,
        rateSection: RatingSectionAdapter? = null
    )

    fun showLoading()
    fun setLoading(show: Boolean)
    fun showError(errorMessage: String)
    fun hideSections()
    fun setScreenTitle(title: String)
}
