package mvp

/**
 * The root of every view interface that a presenter drives.
 */
interface MvpView {
    /** Called once the presenter holds this view and it may show its first state. */
    fun onViewReady() {}

    /** Called when the presenter lets go of this view. */
    fun unbind() {}
}
