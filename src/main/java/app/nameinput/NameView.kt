package app.nameinput

import mvp.MvpView

/** The passenger-name page, which NamePresenter fills. */
interface NameView : MvpView {
    fun setName(text: String)
}
