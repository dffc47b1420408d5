/*
 * On each resume, registers a one-shot global layout listener that posts the view's measured
 * height as FragmentSize on FlowBus after the next layout pass.
 */
package app.ui2

import android.view.ViewTreeObserver
import eventbus.FlowBus
import eventbus.FragmentSize

open class MeasuredHeightFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        view?.viewTreeObserver?.apply {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val localView = view ?: return
                    // Removing a listener from a dead observer throws IllegalStateException.
                    if (localView.viewTreeObserver.isAlive) {
                        localView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    FlowBus.post(FragmentSize(localView.measuredHeight))
                }
            })
        }
    }
}
