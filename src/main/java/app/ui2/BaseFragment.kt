package app.ui2

import androidx.fragment.app.Fragment

/**
 * Adds nothing to Fragment; being abstract, it cannot be instantiated directly.
 */
abstract class BaseFragment : Fragment()
