/*
 * Checks under Robolectric that an install-referrer broadcast sent through the application reaches
 * ReferrerTracker percent-decoded. It also checks that an explicit broadcast with another action
 * leaves the stored referrer unchanged.
 */
package referrer

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixridor.adformtrackingsdk.services.ReferrerReceiver
import dk.ralledex.app.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.sdk.internal.referrer.ReferrerTracker

// The manifest's install-referrer receiver hands the decoded referrer of the Play install broadcast
// to the tracker, and no other broadcast's.
@RunWith(RobolectricTestRunner::class)
class ReferrerReceiverTest {

    @Test
    fun installReferrerBroadcastReachesTheTrackerDecodedAndOtherActionsDoNot() {
        val app = ApplicationProvider.getApplicationContext<App>()

        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER")
            .putExtra("referrer", "utm_source%3Dplay%26utm_campaign%3Dwinter%20taxi"))
        // Broadcasts are delivered through the main looper, so it is idled before the tracker is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=play&utm_campaign=winter taxi", ReferrerTracker.getInstance().lastReferrer())

        // setClass makes the intent explicit, so ReferrerReceiver receives it whatever its action;
        // had it accepted this one, lastReferrer would read utm_source=other.
        app.sendBroadcast(Intent("com.example.OTHER").setClass(app, ReferrerReceiver::class.java)
            .putExtra("referrer", "utm_source%3Dother"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=play&utm_campaign=winter taxi", ReferrerTracker.getInstance().lastReferrer())
    }
}
