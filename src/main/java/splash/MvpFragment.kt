package splash

import androidx.annotation.LayoutRes
import app.fragment.HiltBaseFragment
import mvp.MvpView

/**
 * A fragment with its layout that is the view [V] of a presenter; the subclass binds itself to
 * its presenter.
 */
abstract class MvpFragment<V : MvpView>(@LayoutRes contentLayoutId: Int) : HiltBaseFragment(contentLayoutId)
