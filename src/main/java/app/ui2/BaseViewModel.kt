/*
 * Follows the same deferred-view pattern as the presenter, but as a ViewModel: blocks run on the
 * view immediately when the owner is resumed, and otherwise wait in a queue that onResume drains.
 * release, also called from onDestroy, drops the view and pending blocks and unregisters the
 * observer.
 */
package app.ui2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.LinkedBlockingQueue
import mvp.MvpView

open class BaseViewModel<V : MvpView> : ViewModel(), DefaultLifecycleObserver {

    private var view: V? = null
    private val queue = LinkedBlockingQueue<Runnable>()
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * viewModelScope is cancelled when the ViewModel is cleared, not by release, so its coroutines
     * outlive an unbound view.
     */
    protected val scope = viewModelScope

    override fun onResume(owner: LifecycleOwner) {
        while (!queue.isEmpty() && view != null) {
            view?.run {
                queue.poll()?.run()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    open fun bindView(view: V, lifecycleOwner: LifecycleOwner) {
        this.view = view
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    open fun release() {
        view = null
        queue.clear()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    fun runWhenResumed(block: V.() -> Unit) {
        val localTargetView = view
        val localLifecycleOwner = lifecycleOwner

        if (localTargetView != null &&
            localLifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
        ) {
            localTargetView.run(block)
        } else {
            // The queued block reads view when it runs, so it targets whichever view is bound at
            // that time.
            queue.add(Runnable { view?.run(block) })
        }
    }
}
