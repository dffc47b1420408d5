/*
 * Builds a HistoryPresenter from a context and the interactor that loads old jobs.
 */
package dk.ralledex.app.common.injection.modules

import android.content.Context
import history.HistoryPresenter
import interactors.booking.GetOldJobsInteractor

class HistoryModule {
    internal fun provideHistoryPresenter(context: Context, getOldReceiptsInteractor: GetOldJobsInteractor): HistoryPresenter {
        return HistoryPresenter(context, getOldReceiptsInteractor)
    }
}
