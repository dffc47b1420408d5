/*
 * Hosts one frame container that shows a main menu fragment and detail fragments pushed over it.
 * On a fresh start the container stays hidden until its first layout, then grows out with a
 * circular reveal. Details go on the back stack with slide animations, but the menu does not. So
 * back first runs any registered dispatcher callbacks, then pops details, and only on the bare
 * menu shrinks the container and finishes the activity.
 */
package dk.ralledex.app.ui.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import analytics.AnalyticsHelper
import app.ui2.BaseFragment
import app.binding.FrameContainerBinding
import dk.ralledex.app.R
import javax.inject.Inject
import logging.Logger
import menu.MainMenuFragment

class MenuActivity : MenuBaseActivity() {

    @Inject
    lateinit var dependencies: AnalyticsHelper

    private lateinit var menuFragment: MainMenuFragment
    private lateinit var binding: FrameContainerBinding

    private var detailShown = false
    /**
     * Holds the first detail shown after the menu. Later showDetail calls leave it unchanged,
     * because detailShown stays true until showMenuFragment clears it.
     */
    private var pendingDetail: BaseFragment? = null


    // Reveals the container from the "cx"/"cy" extras, or from its centre when there are no extras.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startCircularReveal() {
        var cx = binding.firstFrame.width / 2
        var cy = binding.firstFrame.height / 2
        // If extras exist but lack "cx" or "cy", getInt yields 0, so the reveal starts from the
        // container's left or top edge.
        if (intent.extras != null) {
            cx = intent.extras?.getInt("cx") ?: 0
            cy = intent.extras?.getInt("cy") ?: 0
        }
        // The end radius is the larger side, e.g. a 1080 by 1920 container gives 1920.
        val finalRadius = Math.max(binding.firstFrame.width, binding.firstFrame.height).toFloat()
        val circularReveal =
                ViewAnimationUtils.createCircularReveal(binding.firstFrame, cx, cy, 0f, finalRadius)
        circularReveal.duration = 250
        binding.firstFrame.visibility = View.VISIBLE
        circularReveal.start()
    }


    /**
     * Plays the reveal in reverse, shrinking from the same centre and full radius to 0, and closes
     * the activity when it ends.
     */
    private fun hideWithCircularReveal() {
        var cx = binding.firstFrame.width / 2
        var cy = binding.firstFrame.height / 2
        if (intent.extras != null) {
            cx = intent.extras?.getInt("cx") ?: 0
            cy = intent.extras?.getInt("cy") ?: 0
        }
        val initialRadius = Math.max(binding.firstFrame.width, binding.firstFrame.height).toFloat()
        val anim =
                ViewAnimationUtils.createCircularReveal(binding.firstFrame, cx, cy, initialRadius, 0f)
        anim.interpolator = DecelerateInterpolator(1f)
        anim.duration = 250

        // Finishing waits for onAnimationEnd so the shrink is seen before the activity goes.
        val exitAnimationListener = ExitAnimationListener(binding, this)
        anim.addListener(exitAnimationListener)
        anim.start()
    }

    private class ExitAnimationListener(private val binding: FrameContainerBinding, private val activity: MenuActivity) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            binding.firstFrame.visibility = View.INVISIBLE
            activity.finish()
            // Zero animations replace the system exit transition, since the circular shrink has
            // already played.
            activity.overridePendingTransition(0, 0)
            super.onAnimationEnd(animator)
        }
    }

    private fun initMenuFragment() {
        menuFragment = MainMenuFragment()
        showMenuFragment()
    }

    /**
     * Adds a back-stack entry, so back pops this fragment with the reverse slide animations.
     */
    private fun showFragment(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
        )
        ft.replace(R.id.frameContainer, fragment)
        ft.addToBackStack(null)
        containerId = R.id.frameContainer
        ft.commit()

    }

    private fun showMenuFragment() {
        detailShown = false
        replaceFragment(menuFragment)
    }

    /**
     * Swaps the fragment with no animation and no back-stack entry. The menu is therefore the
     * container's root, and back on it falls through to hideWithCircularReveal.
     */
    private fun replaceFragment(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(0, 0, 0, 0)
        ft.replace(R.id.frameContainer, fragment)
        containerId = R.id.frameContainer
        ft.commit()

    }

    /**
     * Width and height are 0 before layout, so the reveal waits for the first global layout. The
     * listener then removes itself, so the reveal runs once.
     */
    private fun hideUntilLayout() {
        binding.firstFrame.visibility = View.INVISIBLE

        val viewTreeObserver = binding.firstFrame.viewTreeObserver
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    startCircularReveal()
                    binding.firstFrame.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            })
        }
    }

    fun showDetail(detailFragment: BaseFragment) {
        if (!detailShown) {
            pendingDetail = detailFragment
        }
        detailShown = true
        showFragment(detailFragment)
    }

    override fun onBackPressed() {
        when {
            // Registered callbacks, e.g. from fragments, take precedence over popping the stack or
            // closing.
            onBackPressedDispatcher.hasEnabledCallbacks() -> {
                Logger.instance.debug("onBackPressed: onBackPressedDispatcher")
                onBackPressedDispatcher.onBackPressed()
            }
            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.popBackStack()
            }
            else -> hideWithCircularReveal()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.translate_x_fade_out, R.anim.translate_x_fade_out)
        binding = FrameContainerBinding.inflate(layoutInflater)
        // Runs only on a fresh start; after recreation the fragment manager restores the shown
        // fragments itself.
        if (savedInstanceState == null) initMenuFragment()
        setContentView(binding.root)

        // A recreated activity is shown at once, without the reveal.
        if (savedInstanceState == null) hideUntilLayout()
    }
}
