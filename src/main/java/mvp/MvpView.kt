package mvp

/**
 * The root of every view interface that a presenter drives.
 */
interface MvpView
