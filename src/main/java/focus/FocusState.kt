package focus

import androidx.compose.ui.focus.FocusState as RatingView

/**
 * Captured counts as focused and as having focus. Inactive alone has neither, so hasFocus is false
 * only for Inactive.
 */
enum class FocusState : RatingView {
    /**
     * This component is focused.
     */
    Active,

    /**
     * This component has focus but is not focused itself.
     */
    ActiveParent,

    /**
     * This component is focused and its focus is captured.
     */
    Captured,

    /**
     * This component neither is focused nor has focus.
     */
    Inactive;

    /**
     * True for every state except [Inactive].
     */
    override val hasFocus: Boolean
        get() = this == Captured || this == Active || this == ActiveParent

    /**
     * True for [Active] and [Captured].
     */
    override val isFocused: Boolean
        get() = this == Captured || this == Active

    /**
     * True only for [Captured].
     */
    override val isCaptured: Boolean get() = this == Captured
}
