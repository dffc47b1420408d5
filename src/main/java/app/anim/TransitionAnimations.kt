package app.anim

import dk.ralledex.app.R

/**
 * The fragment transitions of FragmentHostActivity: the new screen slides in from the right, and
 * back reverses it (as MenuActivity's own detail transition does).
 */
object TransitionAnimations {
    const val enter = R.anim.slide_in_right
    const val exit = R.anim.slide_out_left
    const val popEnter = R.anim.slide_in_left
    const val popExit = R.anim.slide_out_right
}
