/*
 * Checks under Robolectric that SignupActivity, built and brought to resumed while the local back
 * end runs, holds a PhoneAndNameFragment among its fragments.
 */
package onboarding

import android.os.Looper
import app.onboarding.phone.PhoneAndNameFragment
import backend.Backend
import dk.ralledex.app.ui.signup.SignupActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The older sign-up host opens when started (nothing routes to it) and shows its start screen.
@RunWith(RobolectricTestRunner::class)
class SignupScreenTest {
    @Before
    fun setUp() {
        System.setProperty("backend.url", Backend.start(0))
    }

    @After
    fun tearDown() {
        Backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun olderSignupScreenOpensOnItsStartScreen() {
        val signup = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        // Fragment transactions posted during setup run only when the main looper is idled, so the
        // check has to come after this.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(signup.supportFragmentManager.fragments.any { it is PhoneAndNameFragment })
    }
}
