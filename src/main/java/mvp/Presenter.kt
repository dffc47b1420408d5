package mvp

/**
 * A presenter of the card-payment screens. The host (BaseFragment, ConfirmDialog) attaches and
 * detaches the view and passes on its lifecycle; a presenter overrides the hooks it needs.
 */
interface Presenter {
    fun attachView(view: MvpView)

    fun detachView()

    fun onStart() {}

    fun onPause() {}

    fun onDestroy() {}
}
