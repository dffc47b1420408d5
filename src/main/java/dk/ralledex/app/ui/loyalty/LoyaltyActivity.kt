/*
 * Shows a loyalty card screen that the injected presenter fills through the LoyaltyView callbacks,
 * with a circular reveal on open and close. onCreate attaches the presenter and starts loading,
 * wires the grid adapter, may show the expired-card dialog and, on a fresh start, hides the root
 * until its first layout so the open reveal can run. A back press runs the reverse reveal and
 * finishes without a window transition. The loading, content and card callbacks switch the card
 * container, the trips history button and the loading container between visible and gone.
 */
package dk.ralledex.app.ui.loyalty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.ralledex.app.R

import dk.taltaren.sdk.models.LoyaltyCard
import dk.ralledex.app.R.id as ViewIds
import dk.ralledex.app.common.translation.Translation
import javax.inject.Inject

class LoyaltyActivity : BaseLoyaltyActivity(), LoyaltyView {

    @Inject
    lateinit var presenter: LoyaltyPresenter

    @Inject
    lateinit var loyaltyAdapter: LoyaltyCardAdapter

    /**
     * Shrinks the root from the full radius to 0 over 250 ms. When the animation ends it hides the
     * root and finishes, so nothing is drawn between the end of the clip and the activity closing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun animateCloseReveal() {
        // The reveal centres on the root view unless the caller passed "cx"/"cy" extras
        var cx = (findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.width ?: 0) / 2
        var cy = (findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.height ?: 0) / 2
        // When any extras exist, the centre comes from "cx" and "cy", and a missing key gives 0,
        // which puts the centre at the top-left corner. Without extras, a 1080 by 1920 root
        // centres at (540, 960).
        if (intent.extras != null) {
            cx = intent?.extras?.getInt("cx") ?: 0
            cy = intent?.extras?.getInt("cy") ?: 0
        }
        // The radius is the larger side, for example 1920 for a 1080 by 1920 root. The !! calls
        // assume the layout has been inflated.
        val finalRadius = Math.max(findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)!!.width, findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)!!.height).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout), cx, cy, finalRadius, 0f)
        anim.duration = 250
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.visibility = View.INVISIBLE
                finish()
                // Passing 0 for both animations drops the default exit animation, since the reveal
                // has already played.
                overridePendingTransition(0, 0)
                super.onAnimationEnd(animation)
            }
        })
        anim.start()
    }

    private fun setupTripsHistoryButton() {
        findViewById<Button>(ViewIds.loyalty_trips_history_button).setOnClickListener { openTripsHistory() }
    }

    private fun prepareEnterAnimation() {
        findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.run {
            this.visibility = View.INVISIBLE
            viewTreeObserver?.run {
                // A ViewTreeObserver that is no longer alive throws when a listener is added,
                // hence the isAlive check.
                if (isAlive) {
                    // The reveal needs the laid-out size, so it starts after the first layout pass
                    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            animateOpenReveal()
                            // The listener removes itself after its first call, so the reveal runs
                            // once and not on every later layout pass.
                            this@LoyaltyActivity.findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                        }
                    })
                }
            }
        }
    }

    /**
     * Confirming the dialog calls presenter.onStart again.
     */
    fun showCardExpiredDialog() {
        AlertDialog
                .Builder(this, R.style.DialogStyle)
                .setTitle(Translation.loyaltycard.loyaltyCardExpiredDialogTitle)
                .setMessage(Translation.loyaltycard.loyaltyCardExpiredDialogMessage)
                .setPositiveButton(Translation.defaultSection.ok, DialogInterface.OnClickListener { _, _ ->
                    presenter.onStart()
                })
                .create()
                .show()
    }

    fun openTripsHistory() {
        startActivity(Intent(this, TripsHistoryActivity::class.java))
    }

    override fun showBookingsLeft(bookingsLeftOnCard: Int) {
        // The plural text is used only above 1, so 0 and 1 both take the singular. For 3,
        // "[tripsNumber]" becomes "3" and "[ride(s)]" becomes the plural text.
        val ridesString = if (bookingsLeftOnCard > 1) Translation.loyaltycard.rides else Translation.loyaltycard.ride
        findViewById<TextView>(ViewIds.loyalty_trips_left_text)?.text =
                Translation.loyaltycard.tripsLeft
                        .replace("[tripsNumber]", bookingsLeftOnCard.toString())
                        .replace("[ride(s)]", ridesString)
    }

    override fun showDiscountAvailable() {
        findViewById<TextView>(ViewIds.loyalty_trips_left_text)?.text = Translation.loyaltycard.discountCanBeUsedOnNextRide
    }

    override fun showLoadingState() {
        findViewById<FrameLayout>(ViewIds.loyalty_card_container)?.visibility = View.GONE
        findViewById<Button>(ViewIds.loyalty_trips_history_button)?.visibility = View.GONE
        findViewById<FrameLayout>(ViewIds.loyalty_loading_container)?.visibility = View.VISIBLE
    }

    /**
     * Retry hands the activity back to presenter.restoreView in both argument positions, the same
     * way attachAndLoad receives it.
     */
    override fun showError(error: String) {
        AlertDialog
                .Builder(this, R.style.DialogStyle)
                .setTitle(Translation.error.errorTitle)
                .setMessage(error)
                .setPositiveButton(Translation.defaultSection.retry, DialogInterface.OnClickListener { _, _ ->
                    presenter.restoreView(this, this)
                })
                .create()
                .show()
    }

    override fun showEarnedDiscount(accumulatedLoyaltyAmount: Double) {
        // The amount is formatted to two decimals in the default locale, so 12.5 becomes "12.50",
        // or "12,50" where a comma is the decimal separator.
        findViewById<TextView>(ViewIds.loyalty_earned_discount_text)?.text = Translation.loyaltycard.earnedDiscount.replace("[amount]", String.format("%.2f", accumulatedLoyaltyAmount))
    }

    override fun showContent() {
        findViewById<FrameLayout>(ViewIds.loyalty_card_container)?.visibility = View.VISIBLE
        findViewById<Button>(ViewIds.loyalty_trips_history_button)?.visibility = View.VISIBLE
        findViewById<FrameLayout>(ViewIds.loyalty_loading_container)?.visibility = View.GONE
    }

    /**
     * Applies the same visibility as showContent, then swaps the adapter's card and redraws the
     * whole grid.
     */
    override fun showLoyaltyCard(loyaltyCard: LoyaltyCard) {
        findViewById<FrameLayout>(ViewIds.loyalty_card_container)?.visibility = View.VISIBLE
        findViewById<Button>(ViewIds.loyalty_trips_history_button)?.visibility = View.VISIBLE
        findViewById<FrameLayout>(ViewIds.loyalty_loading_container)?.visibility = View.GONE
        loyaltyAdapter.setLoyaltyCard(loyaltyCard)
        loyaltyAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        animateCloseReveal()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both window animations are replaced with do_not_move, leaving the circular reveal as the
        // only visible transition.
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move)
        setContentView(R.layout.activity_loyalty)
        presenter.attachAndLoad(this, this)

        findViewById<RecyclerView>(ViewIds.loyalty_card_recycler)?.adapter = loyaltyAdapter
        // The cards are laid out as a grid with 5 columns.
        findViewById<RecyclerView>(ViewIds.loyalty_card_recycler)?.layoutManager = GridLayoutManager(this, 5)

        if (presenter.hasPendingChanges()) {
            showCardExpiredDialog()
        }

        setupTripsHistoryButton()

        // On recreation, savedInstanceState is non-null, so the root is neither hidden nor
        // revealed again.
        if (savedInstanceState == null) {
            prepareEnterAnimation()
        }
    }

    /**
     * Uses the same centre and radius rules as the close reveal, but grows from 0 to the full
     * radius over 400 ms. The root is made visible just before the reveal starts, undoing the hide
     * in prepareEnterAnimation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun animateOpenReveal() {
        var cx = (findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.width ?: 0) / 2
        var cy = (findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.height ?: 0) / 2
        if (intent.extras != null) {
            cx = intent?.extras?.getInt("cx") ?: 0
            cy = intent?.extras?.getInt("cy") ?: 0
        }
        val finalRadius = Math.max(findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)!!.width, findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)!!.height).toFloat()

        val circularReveal =
                ViewAnimationUtils.createCircularReveal(findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout), cx, cy, 0f, finalRadius)

        circularReveal.duration = 400
        findViewById<ScrollView>(ViewIds.activity_loyalty_root_layout)?.visibility = View.VISIBLE

        circularReveal.start()
    }

}
