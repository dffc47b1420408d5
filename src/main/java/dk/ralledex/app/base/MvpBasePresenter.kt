/*
 * Holds one view and its lifecycle for a presenter, and runs view work only while that lifecycle
 * is at least RESUMED. Work requested earlier is queued and replayed on ON_RESUME. ON_DESTROY
 * drops the view, the queue and the observer, and cancels every coroutine in scope. attachView or
 * bindView must run first, or every action stays queued.
 */
package dk.ralledex.app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import mvp.MvpView
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class MvpBasePresenter<V: MvpView> : LifecycleObserver {
    protected var view: V? = null
        private set
    private var lifecycle: Lifecycle? = null

    private val actionQueue = LinkedBlockingQueue<Runnable>()

    private val job = SupervisorJob()
    protected val scope = CoroutineScope(Dispatchers.Main + job)

    open fun attachView(view: V, lifecycleOwner: LifecycleOwner) {
        this.view = view
        this.lifecycle = lifecycleOwner.lifecycle
        this.lifecycle?.addObserver(this)
    }

    open fun bindView(view: V, lifecycleOwner: LifecycleOwner) {
        this.view = view
        this.lifecycle = lifecycleOwner.lifecycle
        this.lifecycle?.addObserver(this)
    }

    fun runWhenResumed(block: (V) -> Unit) {
        val currV = this.view
        val currL = this.lifecycle
        if (currV != null && currL != null && currL.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            block(currV)
        } else {
            // The queued block reads view again when it runs, so it uses whatever view is attached
            // then and is skipped if none is.
            actionQueue.add(kotlinx.coroutines.Runnable { view?.let(block) })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onViewDetached() {
        this.view = null
        this.actionQueue.clear()
        this.lifecycle?.removeObserver(this)
        // The job stays cancelled, so coroutines launched later in scope are cancelled at once.
        job.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun runQueuedActions() {
        while(!actionQueue.isEmpty() && view != null) {
            actionQueue.poll()!!.run()
        }
    }
}
