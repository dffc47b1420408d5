package app.ui2

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Adds nothing to Fragment but its layout constructor; being abstract, it cannot be instantiated
 * directly.
 */
abstract class BaseFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId)
