/*
 * Turns each HapticFeedbackType into a performHapticFeedback call on the wrapped view.
 */
package app.haptics

import android.view.View

/**
 * Performs haptic feedback on the given view
 */
class ViewHapticPerformer(private val view: View) : HapticFeedbackPerformer {

    // Arguments are android.view.HapticFeedbackConstants values
    override fun performHaptic(hapticFeedbackType: HapticFeedbackType) {
        // Branches are tested in order by value equality against the companion constants. A type
        // equal to none of them matches no branch and produces no feedback. The Boolean returned
        // by performHapticFeedback is ignored, so whether feedback ran is not reported.
        when (hapticFeedbackType) {
            HapticFeedbackType.Confirm ->
                view.performHapticFeedback(16)
            HapticFeedbackType.ContextClick ->
                view.performHapticFeedback(6)
            HapticFeedbackType.GestureEnd ->
                view.performHapticFeedback(13)
            HapticFeedbackType.GestureThresholdActivate ->
                view.performHapticFeedback(23)
            HapticFeedbackType.LongPress ->
                view.performHapticFeedback(0)
            HapticFeedbackType.Reject ->
                view.performHapticFeedback(17)
            HapticFeedbackType.SegmentFrequentTick ->
                view.performHapticFeedback(27)
            HapticFeedbackType.SegmentTick ->
                view.performHapticFeedback(26)
            HapticFeedbackType.TextHandleMove ->
                view.performHapticFeedback(9)
            HapticFeedbackType.ToggleOff ->
                view.performHapticFeedback(22)
            HapticFeedbackType.ToggleOn ->
                view.performHapticFeedback(21)
            HapticFeedbackType.VirtualKey ->
                view.performHapticFeedback(1)
        }
    }
}
