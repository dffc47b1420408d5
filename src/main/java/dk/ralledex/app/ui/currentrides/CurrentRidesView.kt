/*
 * The display calls the current-rides presenter drives: content, empty state, summary.
 */
package dk.ralledex.app.ui.currentrides

import mvp.MvpView

interface CurrentRidesView: MvpView {
    fun showContent()
    fun showNoRides()
    fun showSummary(text: String)
}
