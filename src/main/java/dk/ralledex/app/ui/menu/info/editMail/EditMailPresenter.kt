package dk.ralledex.app.ui.menu.info.editMail

import dk.ralledex.app.base.MvpBasePresenter
import mvp.MvpView

/**
 * Typed to MvpView, so any view can be bound; behaviour is entirely MvpBasePresenter's.
 */
class EditMailPresenter: MvpBasePresenter<MvpView>()
