package app.haptics

/**
 * Used for passing the haptic feedback to the view  performer
 */
interface HapticFeedbackPerformer {
    /**
     * @param hapticFeedbackType, the haptic feedback type, which you wish to perform
     */
    fun performHaptic(hapticFeedbackType: HapticFeedbackType)
}
