/*
 * Shows a tabbed payment screen: it inflates a pager layout, feeds the pager from
 * PaymentPagerAdapter, links the tab strip to it and sets a bold title. Back presses go through a
 * confirmation dialog only when the presenter reports changes. The skip menu item posts a
 * CloseEvent on FlowBus, while the activity listens for PaymentEvent and finishes when one
 * arrives. That listener's job is kept in a field and cancelled in onDestroy. Analytics records
 * "Payment" on create and "PassengerInfo" when the second page is selected.
 */
package dk.ralledex.app.ui.payment

import app.payment.accounts.PaymentPresenter
import analytics.AnalyticsHelper
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.binding.TabPagerBinding
import dk.ralledex.app.R
import eventbus.FlowBus
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.model.CloseEvent
import app.model.PaymentEvent
import pager.PaymentPagerAdapter

class PaymentActivity : PaymentBaseActivity() {

    /**
     * Assigned in onCreate before any view access; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: TabPagerBinding

    /**
     * viewModels() creates the presenter lazily on first access and keeps it scoped to the
     * activity across configuration changes.
     */
    private val viewModel: PaymentPresenter by viewModels()

    /**
     * Holds the FlowBus registration from onCreate so onDestroy can cancel it; null until onCreate
     * runs.
     */
    private var eventSubscription: Job? = null

    /**
     * onCreate calls trackScreen on this, so injection must have happened before onCreate.
     */
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    override fun onBackPressed() {
        // With changes pending, OK finishes the activity without calling super, and Cancel only
        // dismisses the dialog, so the screen stays open.
        if (viewModel.isPaymentChanged()) {
            AlertDialog.Builder(this, R.style.NodesTheme_AlertDialog)
                .setMessage(getString(R.string.payment_changed_message))
                .setPositiveButton(getString(R.string.intro_button_ok)) { _, _ ->
                    finish()
                }.setNegativeButton(getString(R.string.dialog_cancel)) { _, _ ->
                    // do nothing
                }.create().show()
        } else {
            // With no changes, the default back behaviour applies.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The pages' fragments are handled by this activity's supportFragmentManager.
        binding.viewPager.adapter = PaymentPagerAdapter(this, supportFragmentManager)
        // The tab strip builds its tabs from the adapter's page titles and follows the pager's
        // position.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Only index 1, the second page, is tracked here; the callback fires on page
                // changes, so the first page shown at start is covered by the "Payment" call in
                // onCreate instead.
                if (position == 1) {
                    analyticsHelper.trackScreen("PassengerInfo")
                }
            }

            // Scroll callbacks are required by the interface and have no use here.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        val str = getString(R.string.payment_screen_title)
        val spanString = SpannableStringBuilder(str)
        // The span's end is the length of the same string resource fetched again, so it covers the
        // whole title; EXCLUSIVE_INCLUSIVE would also make text appended at the end bold.
        spanString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            getString(R.string.payment_screen_title).length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        title = spanString
        // Makes the framework call onCreateOptionsMenu again to rebuild the menu.
        invalidateOptionsMenu()

        // Any PaymentEvent posted on FlowBus closes this screen; finish is routed through
        // finishOnUiThread so it runs on the main thread.
        eventSubscription = FlowBus.register(lifecycleScope, PaymentEvent::class.java) {
            finishOnUiThread()
        }
        analyticsHelper.trackScreen("Payment")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        // Takes the item at index 0 of menu_skip as the skip item and replaces its title with the
        // OK string.
        val skipMenuItem = menu.getItem(0)
        skipMenuItem.title = getString(R.string.intro_button_ok)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the PaymentEvent listener when the activity is destroyed, unless the job is
        // already cancelled.
        eventSubscription?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_skip -> {
                // The activity does not finish itself here; it reacts only to PaymentEvent, not
                // CloseEvent.
                FlowBus.post(CloseEvent())
            }
        }
        // Returns true for every item, so no item is passed on to super.
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * runOnUiThread runs finish right away when already on the main thread, and posts it
     * otherwise.
     */
    private fun finishOnUiThread() {
        runOnUiThread {
            finish()
        }
    }
}
