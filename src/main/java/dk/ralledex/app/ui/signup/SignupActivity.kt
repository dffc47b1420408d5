/*
 * Hosts the signup fragments in one holder view, reveals that holder with a circular animation on
 * first creation, and lets the injected presenter pick the first fragment. onCreate sets the
 * layout and containerId, hides the holder until its first layout pass runs runCircularReveal,
 * then attaches the presenter, which calls one of the show methods.
 */
package dk.ralledex.app.ui.signup

import android.animation.Animator
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver

import com.google.android.material.snackbar.Snackbar
import dk.ralledex.app.R

import dk.ralledex.app.common.translation.Translation
import app.signup.mail.VerifyMailFragment
import app.onboarding.phone.PhoneAndNameFragment
import dk.ralledex.app.ui.signup.mail.signup.verify.UserMailVerifyFragment


import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class SignupActivity : SignupBaseActivity(), SignupView {
    // Signup presenter
    @Inject
    lateinit var signupPresenter: SignupPresenter

    // Used to handle double click to exit

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, so the first back press measures a huge elapsed time and shows the hint instead
     * of finishing, unless the back stack holds at most one entry.
     */
    private var lastBackPressTime: Long = 0
    private val activity_signup_fragment_holder_fl: View get() = findViewById(R.id.activity_signup_fragment_holder_fl)

    @TargetApi(21)
    private fun runCircularReveal() {
        // Take the reveal center from the intent extras, or use the
        // center of the fragment holder
        val x: Int = if (intent != null && intent.extras != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without cx or cy reveal from
            // that edge.
            intent.extras!!.getInt("cx")
        } else {
            // Called only from the layout listener, so the size is measured; a 1080x1920 holder
            // gives center 540,960.
            activity_signup_fragment_holder_fl.width / 2
        }
        val y: Int = if (intent != null && intent.extras != null) {
            intent.extras!!.getInt("cy")
        } else {
            // In that example the radius below is 1920, the longer side.
            activity_signup_fragment_holder_fl.height / 2
        }

        // Get radius and size of circular reveal
        val finalRadius = max(
            activity_signup_fragment_holder_fl.width,
            activity_signup_fragment_holder_fl.height
        ).toFloat()

        // Make circular reveal
        val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
            activity_signup_fragment_holder_fl,
            x,
            y,
            0f,
            finalRadius
        )

        // Set duration and make layout visible
        circularReveal.duration = 250
        // The holder was set INVISIBLE in onCreate and must be visible for the reveal to show.
        activity_signup_fragment_holder_fl?.visibility = View.VISIBLE

        // Start circular reveal
        circularReveal.start()
    }

    override fun showVerifyMail() {
        addFragment(UserMailVerifyFragment(false), null, "")
    }

    override fun showMailSignup() {
        addFragment(VerifyMailFragment(), null, "")
    }

    override fun showSignupStart() {
        addFragment(PhoneAndNameFragment(), null, "")
    }

    override fun onBackPressed() {
        val ms = System.currentTimeMillis() - lastBackPressTime
        val ss = TimeUnit.MILLISECONDS.toSeconds(ms)
        // toSeconds truncates, so 1999 ms counts as 1 and finishes while 2000 ms counts as 2 and
        // shows the hint again; with at most one back stack entry the first press finishes.
        if (ss < 2 || supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            Snackbar.make(activity_signup_fragment_holder_fl, Translation.defaultSection.pressBackAgain, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring state, so a recreated activity neither suppresses the transition
        // nor replays the reveal.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move)
        }
        setContentView(R.layout.activity_signup)
        // Assigned before attachView, whose show callbacks add fragments.
        containerId = R.id.activity_signup_fragment_holder_fl
        // On first creation, hide the fragment holder and reveal it once it has been laid out
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity_signup_fragment_holder_fl.visibility = View.INVISIBLE
            val viewTreeObserver: ViewTreeObserver =
                activity_signup_fragment_holder_fl.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself after this first call so later layout
                            // passes do not replay the reveal.
                            runCircularReveal()
                            activity_signup_fragment_holder_fl
                                .viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                )
            }
        }

        // Attach presenter
        signupPresenter.attachView(this, this)
    }

    companion object
}
