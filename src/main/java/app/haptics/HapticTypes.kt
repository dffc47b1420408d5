/*
 * Wraps an Int haptic id in an inline value class, giving haptic kinds their own type; two
 * instances are equal when their Int values are equal.
 */
package app.haptics

/**
 * Kind of haptic feedback; the values are taken from [PlatformHapticFeedbackType].
 */
@JvmInline
value class HapticFeedbackType(private val value: Int) {
    /**
     * Each name is a getter that reads PlatformHapticFeedbackType on every access instead of
     * caching a value. These are the values ViewHapticPerformer matches against.
     */
    companion object {
        val Confirm: HapticFeedbackType get() = PlatformHapticFeedbackType.Confirm
        val ContextClick: HapticFeedbackType get() = PlatformHapticFeedbackType.ContextClick
        val GestureEnd: HapticFeedbackType get() = PlatformHapticFeedbackType.GestureEnd
        val GestureThresholdActivate: HapticFeedbackType get() = PlatformHapticFeedbackType.GestureThresholdActivate
        val LongPress: HapticFeedbackType get() = PlatformHapticFeedbackType.LongPress
        val Reject: HapticFeedbackType get() = PlatformHapticFeedbackType.Reject
        val SegmentFrequentTick: HapticFeedbackType get() = PlatformHapticFeedbackType.SegmentFrequentTick
        val SegmentTick: HapticFeedbackType get() = PlatformHapticFeedbackType.SegmentTick
        val TextHandleMove: HapticFeedbackType get() = PlatformHapticFeedbackType.TextHandleMove
        val ToggleOff: HapticFeedbackType get() = PlatformHapticFeedbackType.ToggleOff
        val ToggleOn: HapticFeedbackType get() = PlatformHapticFeedbackType.ToggleOn
        val VirtualKey: HapticFeedbackType get() = PlatformHapticFeedbackType.VirtualKey
    }
}
