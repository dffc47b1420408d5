package dk.ralledex.app.ui.menu.info.editMail

import dk.ralledex.app.base.MvpBasePresenter

/**
 * Typed to Any, so any view can be bound; behaviour is entirely MvpBasePresenter's.
 */
class EditMailPresenter: MvpBasePresenter<Any>()
