/*
 * Binds a presenter to one view and lifecycle and holds back view work until the screen is
 * resumed. runWhenResumed runs a block on the view at once when the lifecycle is at least RESUMED,
 * and otherwise queues it; onResume drains the queue while a view is bound. onDestroy calls
 * release, which drops the view, clears pending blocks, unregisters the observer and cancels the
 * coroutine job.
 */
package app.ui2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import mvp.MvpView

open class BaseLifecyclePresenter<V : MvpView> : DefaultLifecycleObserver {

    protected var view: V? = null
        private set
    private val queue = LinkedBlockingQueue<Runnable>()
    private var lifecycle: Lifecycle? = null
    /**
     * Cancelled only in release and never recreated, so scope stays cancelled after release even
     * if a view is bound again.
     */
    private var job: Job = SupervisorJob()
    protected val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onResume(owner: LifecycleOwner) {
        while (queue.isNotEmpty() && view != null) {
            view?.run {
                queue.poll()?.run()
            }
        }
    }

    open fun bindView(view: V, lifecycleOwner: LifecycleOwner) {
        this.view = view
        lifecycle = lifecycleOwner.lifecycle
        lifecycle?.addObserver(this)
    }

    open fun bindViewWithOwner(view: V, lifecycleOwner: LifecycleOwner) {
        this.view = view
        lifecycle = lifecycleOwner.lifecycle
        lifecycle?.addObserver(this)
    }

    open fun release() {
        view = null
        queue.clear()
        lifecycle?.removeObserver(this)
        job.cancel()
    }

    fun runWhenResumed(block: V.() -> Unit) {
        val localTargetView = view

        if (localTargetView != null && lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            localTargetView.run(block)
        } else {
            queue.add(Runnable { view?.run(block) })
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }
}
