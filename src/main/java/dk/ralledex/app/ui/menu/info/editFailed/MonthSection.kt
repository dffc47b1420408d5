package dk.ralledex.app.ui.menu.info.editFailed

import mvp.MvpView

/**
 * The view EditFailedPresenter is bound to; it needs nothing beyond MvpView.
 */
interface MonthSection : MvpView
