/*
 * Presenter for a MonthSection view that only performs the base binding, with no behaviour of its
 * own.
 */
package dk.ralledex.app.ui.menu.info.editFailed

import androidx.lifecycle.LifecycleOwner

import dk.ralledex.app.base.MvpBasePresenter

class EditFailedPresenter: MvpBasePresenter<MonthSection>() {
    override fun bindView(view: MonthSection, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)

    }
}
