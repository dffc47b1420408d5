/*
 * Gives a ViewModel the same view holding and resume-gated action queue as MvpBasePresenter. Its
 * scope is viewModelScope, so coroutines outlive ON_DESTROY of the view and end only when the
 * ViewModel is cleared.
 */
package dk.ralledex.app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mvp.MvpView
import java.util.concurrent.LinkedBlockingQueue

open class MvpViewModel<V : MvpView> : ViewModel(), LifecycleObserver {
    protected var view: V? = null
        private set
    private var lifecycle: Lifecycle? = null

    private val actionQueue = LinkedBlockingQueue<Runnable>()

    protected val scope = viewModelScope

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onViewDetached() {
        this.view = null
        this.actionQueue.clear()
        this.lifecycle?.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun runQueuedActions() {
        // Closures run in insertion order, and the view check before every poll stops the drain
        // once the view is gone.
        while(!actionQueue.isEmpty() && view != null) {
            actionQueue.poll()!!.run()
        }
    }

    open fun attachView(view: V, lifecycleOwner: LifecycleOwner) {
        this.view = view
        this.lifecycle = lifecycleOwner.lifecycle
        this.lifecycle?.addObserver(this)
    }

    fun runWhenResumed(block: (V) -> Unit) {
        val currV = this.view
        val currL = this.lifecycle
        // Example: called at STARTED, the block is queued rather than run, and it runs on the next
        // ON_RESUME.
        if (currV != null && currL != null && currL.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            block(currV)
        } else {
            actionQueue.add(kotlinx.coroutines.Runnable { view?.let(block) })
        }
    }
}
