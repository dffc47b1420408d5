package app.ui.map

import mvp.MvpView
import dk.taltaren.sdk.api.v1.responsemodels.JobPosition

/**
 * CabStatusPresenter clears this view when its lifecycle stops.
 */
interface CabStatusView : MvpView {

    /**
     * Shows cab status data
     */
    fun showJobPosition(position: JobPosition?)

    /**
     * Clears cab status data
     */
    fun clearJobPosition()
}
