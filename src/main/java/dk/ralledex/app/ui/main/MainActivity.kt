/*
 * Hosts the main booking screen: it inflates the layout, swaps fragments in the frame_layout
 * container, and places two overlays, a news ticker and a current-rides strip, by rewriting
 * ConstraintSet anchors. MainActivityPresenter is attached in onCreate, and the MainView overrides
 * are the calls it can make; the ticker view model's debounced state and FlowBus events also feed
 * in. Every fragment switch records currentFragment and then calls updateBackButtonVisibility and
 * updateOverlayLayout, so the back button and overlay anchors follow each change. overlaysState is
 * shared by the ticker and current-rides paths, and updateConstraintSet reads it to pin the main
 * content above whichever overlay is shown. onCreate wires everything on the inflated binding and
 * only then calls setContentView.
 */
package dk.ralledex.app.ui.main

import android.Manifest
import android.animation.LayoutTransition
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.auth.LocationTracker
import booking.BookingCreationManager
import booking.BookingManager
import com.ralledex.taxabooking.ui.instant.InstantActivity
import app.common.utils.DebugLogger
import app.binding.CardSpacerBinding
import app.ui.destination.DestinationFragment
import dk.ralledex.app.R
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragment
import dk.ralledex.app.ui.map.MapOverlayFragment
import dk.ralledex.app.ui.survey.SurveyActivity
import eventbus.FlowBus
import eventbus.LocationPermissionGranted
import eventbus.MultipleRidesState
import eventbus.NavigationEvent
import eventbus.RevealEvent
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.utils.debounce
import logging.Logger
import app.mapui.ellipsize
import permissions.RequestCodes
import app.ride2.RideCompletedFragment
import app.ride2.RideStatusFragment
import app.ui.viewmodels.ETAViewModel
import app.ui.viewmodels.NewsTickerViewModel

class MainActivity : MainBaseActivity(), MainView {
    companion object

    @Inject
    lateinit var sessionStore: LocationTracker

    @Inject
    lateinit var bookingManager: BookingManager

    @Inject
    lateinit var bookingCreationManager: BookingCreationManager

    @Inject
    lateinit var presenter: MainActivityPresenter

    @Inject
    lateinit var etaViewModel: ETAViewModel

    @Inject
    lateinit var newsTickerViewModel: NewsTickerViewModel

    /**
     * Inflated in onCreate; every view access below goes through it, and a lateinit read before
     * that assignment throws.
     */
    lateinit var binding: CardSpacerBinding

    private var mapOverlayFragment: MapOverlayFragment? = null
    private var currentRidesOverlayFragment: CurrentRidesOverlayFragment? = null
    lateinit var mapController: DebugLogger
    /**
     * Job of the RevealEvent subscription, kept so onDestroy can cancel it.
     */
    private var pendingJob: Job? = null

    /**
     * Set when handleDeepLink starts InstantActivity.
     */
    private var instantActivityLaunched = false
    /**
     * Built during construction on the main thread, so posted work runs on the main looper; used
     * for the delayed overlay texts and the home screen switch.
     */
    private val handler = Handler()

    private var currentRidesFragment: Fragment? = null
    /**
     * Becomes true in enableOverlays; until then renderNewsTicker only updates the ticker text and
     * leaves visibility and constraints alone.
     */
    private var contentVisible = false
    /**
     * Whether the ticker was enabled when the screen paused; resume enables it again only then.
     */
    private var tickerEnabledBeforePause = false

    /**
     * Set through setInBookingDetails; when true, onBackPressed pops one fragment before its other
     * checks.
     */
    private var inBookingDetails = false
    /**
     * Last value passed to updateOverlayLayout; fragment switches and back presses replay it so
     * the current-rides anchor is recomputed for the new fragment.
     */
    private var overlayShown = false
    /**
     * Fragment most recently committed by this activity's own transactions; it decides whether
     * current rides may show and whether a deep link is handled.
     */
    private var currentFragment: Fragment? = null

    /**
     * Shared by renderNewsTicker and updateOverlayLayout; each replaces its own flag through copy
     * before calling updateConstraintSet, which reads both.
     */
    private var overlaysState = OverlaysState()

    /**
     * Each RevealEvent plays a circular reveal on the container with the event's centre and radii.
     */
    private fun subscribeToRevealEvents() {
        pendingJob = FlowBus.register(lifecycleScope, RevealEvent::class.java) { event ->
            ViewAnimationUtils.createCircularReveal(
                binding.container,
                event.cx,
                event.cy,
                event.startRadius,
                event.endRadius
            ).start()
        }
    }


    /**
     * Clears the back stack and shows RideStatusFragment; replaceFragment2 turns ETA off for this
     * fragment type.
     */
    private fun showHomeScreen() {
        this.replaceFragment2(RideStatusFragment(), null, null)
    }

    /**
     * Runs 400 ms after enableOverlays.
     */
    private fun showOverlayViews() {
        binding.apply {
            firstText.visibility = View.VISIBLE
            secondText.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the back stack and shows DestinationFragment with ETA on.
     */
    private fun showFirstFragmentDelayed() {
        this.replaceFragment2(DestinationFragment(), null, null)
    }

    // Anchors the content above the topmost visible overlay.
    private fun updateConstraintSet(constraintSet: ConstraintSet) {
        // The ticker takes priority over current rides: with both flags true, main_content and
        // header_barrier attach to first_text; with only currentRidesShown, to currentrides; with
        // neither, to the top of frame_layout.
        if (overlaysState.newstickerShown) {
            constraintSet.apply {
                connect(R.id.main_content, ConstraintSet.BOTTOM, R.id.first_text, ConstraintSet.TOP)
                connect(
                    R.id.header_barrier,
                    ConstraintSet.BOTTOM,
                    R.id.first_text,
                    ConstraintSet.TOP
                )
            }
        } else if (!overlaysState.newstickerShown && overlaysState.currentRidesShown) {
            constraintSet.apply {
                connect(R.id.main_content, ConstraintSet.BOTTOM, R.id.currentrides, ConstraintSet.TOP)
                connect(
                    R.id.header_barrier,
                    ConstraintSet.BOTTOM,
                    R.id.currentrides,
                    ConstraintSet.TOP
                )
            }
        } else {
            constraintSet.apply {
                connect(R.id.main_content, ConstraintSet.BOTTOM, R.id.frame_layout, ConstraintSet.TOP)
                connect(
                    R.id.header_barrier,
                    ConstraintSet.BOTTOM,
                    R.id.frame_layout,
                    ConstraintSet.TOP
                )
            }
        }
    }

    /**
     * Positive-button handler of the error dialog; the dialog is not cancelable, so this button is
     * its only way out.
     */
    private fun onDialogConfirm(di: DialogInterface, i: Int) {
        presenter.resetUser()
    }

    @TargetApi(21)
    private fun playRevealAnimation() {
        // Reads the container's size, so it has to run after layout; setupGlobalLayoutListener
        // calls it from the first global layout pass.
        val g1 = binding.container ?: return

        // When the intent has no extras, the reveal starts at the container's centre, e.g. 540,960
        // on a 1080x1920 container.
        val cx = intent.extras?.getInt("cx") ?: (g1.width / 2)
        val cy = intent.extras?.getInt("cy") ?: (g1.height / 2)
        // The larger side becomes the end radius, e.g. 1920 for 1080x1920, which is more than the
        // 1101 px from the centre to a corner.
        val endRadius =
            Math.max(g1.width, g1.height)

        val reveal = ViewAnimationUtils.createCircularReveal(
            g1,
            cx,
            cy,
            0f,
            endRadius.toFloat()
        )
        reveal.duration = 600
        // setupGlobalLayoutListener left the container INVISIBLE; it becomes visible as the
        // animation starts.
        g1.visibility = View.VISIBLE
        reveal.start()
    }

    private fun configureLayoutTransitions() {
        binding.apply {
            // Only acts when the layout already has a LayoutTransition; CHANGING is off by default
            // in LayoutTransition, so it is turned on here to animate the moves caused by the
            // constraint updates.
            container.layoutTransition = container.layoutTransition?.apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }

            frameLayout.layoutTransition = frameLayout.layoutTransition?.apply {
                enableTransitionType(LayoutTransition.CHANGING)
                // Removes the start delay so the remaining children move as soon as one
                // disappears.
                setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
            }
        }
    }

    private fun handleDeepLink(data: Uri?) {
        // Splits the whole encoded query on '=' and takes the second part, e.g. 'code=ABC' gives
        // 'ABC' and 'a=1&b=2' gives '1&b'; a null Uri or missing query gives null and nothing
        // launches.
        val queryParts = data?.encodedQuery?.split("=")
        Logger.info("test: ${queryParts?.getOrNull(1)}")
        if (!queryParts?.getOrNull(1).isNullOrEmpty()) {
            // InstantActivity receives the same Uri as its data.
            startActivity(Intent(this, InstantActivity::class.java).apply {
                this.data = data
                instantActivityLaunched = true
            })
        }
    }

    private fun renderNewsTicker(state: NewsTickerViewModel.ViewState) {
        binding.apply {
            // Fits the ticker text to the current width of secondText using its paint.
            fun truncate(input: String): CharSequence {
                return input.ellipsize(
                    secondText.paint,
                    secondText.width
                )
            }

            val ts = truncate(state.newsString)

            // Text and marquee settings are applied only when the truncated text differs, so
            // repeated identical states leave the shown text and its marquee untouched.
            if (binding.secondText.text.toString() != ts) {
                binding.secondText.text = ts

                secondText.apply {
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    setSingleLine(true)
                    // -1 repeats the marquee without end; isSelected has to be true for a
                    // single-line TextView's marquee to scroll.
                    marqueeRepeatLimit = -1
                    setHorizontallyScrolling(true)
                    isSelected = true
                }
            }

            // Before enableOverlays has run, only the text is updated.
            if (!contentVisible) return
            secondText.visibility = View.VISIBLE

            val hasBookings = state.allowedToShow
            // The ticker counts as shown only if it is both enabled and allowed, e.g. enabled with
            // allowedToShow false hides it and puts first_text back on separatorGuideline.
            val updatedShown =
                if (state.newsTickerEnabled && hasBookings) true else false

            ConstraintSet().apply {
                clone(binding.container)
                // Updated before updateConstraintSet so that method reads the new ticker flag.
                overlaysState = overlaysState.copy(newstickerShown = updatedShown)
                if (updatedShown) {
                    clear(R.id.first_text, ConstraintSet.BOTTOM)
                    connect(
                        R.id.first_text,
                        ConstraintSet.BOTTOM,
                        R.id.panelTable,
                        ConstraintSet.BOTTOM
                    )
                    updateConstraintSet(this)
                    applyTo(binding.container)
                } else {
                    clear(R.id.first_text, ConstraintSet.BOTTOM)
                    connect(
                        R.id.first_text,
                        ConstraintSet.BOTTOM,
                        R.id.separatorGuideline,
                        ConstraintSet.BOTTOM
                    )
                    updateConstraintSet(this)
                    applyTo(binding.container)
                }
            }

            // Posted after every render that passes the contentVisible check, whether the ticker
            // shows or not.
            FlowBus.post(MultipleRidesState(true))
        }
    }

    private fun onOverlayButtonClick(v: View) {
        postNavigationEvent()
    }

    private fun onLocationButtonClick(v: View) {
        requestLocationPermission()
    }

    private fun onBackButtonClick(v: View) {
        onBackPressed()
    }

    /**
     * Null states from the debounced LiveData are dropped.
     */
    private fun onTickerStateChanged(state: NewsTickerViewModel.ViewState?) {
        if (state == null) return
        renderNewsTicker(state)
    }

    /**
     * If already granted, LocationPermissionGranted is posted at once; otherwise the user gets a
     * dialog leading to app settings when a rationale is due, or else the system prompt, whose
     * answer arrives in onRequestPermissionsResult.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder(this, R.style.AppDialog)
                    .setMessage(getString(R.string.location_permission_required))
                    .setPositiveButton(getString(R.string.ok)) { _, _ -> openAppSettings() }
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create()
                    .show()
            } else {
                // Uses the same request code that onRequestPermissionsResult checks.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    RequestCodes.locationPermission()
                )
            }
        } else {
            FlowBus.post(LocationPermissionGranted())
        }
    }

    private fun openAppSettings() {
        // Opens this app's details page in system settings, where the permission can be granted by
        // hand.
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
        )
    }

    private fun postNavigationEvent() {
        FlowBus.post(NavigationEvent())
    }

    /**
     * Only on a fresh launch: the container is hidden and the reveal waits for the first global
     * layout, when its size is known; after recreation no reveal plays.
     */
    private fun setupGlobalLayoutListener(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            binding.container.apply {
                visibility = View.INVISIBLE
                val observer = viewTreeObserver
                if (observer != null && observer.isAlive) {
                    observer.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            playRevealAnimation()
                            val obs = viewTreeObserver
                            // The listener removes itself so the reveal plays once, not on every
                            // later layout pass.
                            obs?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }
    }

    /**
     * The offset lets callers count an entry that is about to leave: with 1 entry and value -1 the
     * sum is 0 and the button is GONE; with 2 entries and -1 it stays VISIBLE.
     */
    private fun updateBackButtonVisibility(value: Int) {
        binding.firstImage.visibility =
            if (supportFragmentManager.backStackEntryCount + value < 1) View.GONE else View.VISIBLE
    }

    /**
     * ETA is turned off while RideStatusFragment is shown; see replaceFragment2.
     */
    fun setEtaEnabled(boolean: Boolean) {
        etaViewModel.setEtaEnabled(boolean)
    }

    fun setInBookingDetails(boolean: Boolean) {
        inBookingDetails = boolean
    }

    /**
     * Shows secondImage and firstText; hideOverlays hides exactly these two.
     */
    override fun showOverlays() {
        binding.apply {
            secondImage.visibility = View.VISIBLE
            firstText.visibility = View.VISIBLE
        }
    }

    /**
     * Called from onCreate: marks content visible, enables the ticker, starts the presenter flow
     * and shows the ticker texts 400 ms later. A launch-intent Uri goes to handleDeepLink unless
     * the current fragment is RideCompletedFragment.
     */
    fun enableOverlays() {
        contentVisible = true
        newsTickerViewModel.setNewsTickerEnabled(true)
        presenter.initFlow()
        handler.postDelayed({
            showOverlayViews()
        }, 400)
        if (currentFragment !is RideCompletedFragment) {
            intent.data?.let { handleDeepLink(it) }
        }
    }

    /**
     * Goes through replaceFragment2, so unlike pushFragment the back stack is cleared first.
     */
    override fun replaceFragment(
        newFragment: Fragment,
        data: Bundle?,
        transactionName: String
    ) {
        replaceFragment2(newFragment, data, transactionName)
    }

    override fun restartActivity() {
        // NEW_TASK with CLEAR_TASK drops every activity in the task before the fresh MainActivity
        // starts; finish then closes this instance.
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun showFragment(fragment: Fragment) {
        replaceFragment2(fragment, null, null)
    }

    override fun hideOverlays() {
        binding.apply {
            secondImage.visibility = View.GONE
            firstText.visibility = View.GONE
        }
    }

    /**
     * Posting defers the switch to a later message on the main looper instead of running it inside
     * the caller.
     */
    override fun showHomeScreenDelayed() {
        handler.post {
            showHomeScreen()
        }
    }

    override fun openSurvey(jobId: Long) {
        val intent = Intent(this, SurveyActivity::class.java).apply {
            putExtra("jobId", jobId)
        }
        startActivity(intent)
    }

    /**
     * Cannot be dismissed by back or an outside touch; OK calls presenter.resetUser.
     */
    override fun showErrorDialog() {
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.oops_error))
            .setMessage(getString(R.string.something_went_wrong))
            .setPositiveButton(getString(R.string.ok)) { di, i ->
                onDialogConfirm(di, i)
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    /**
     * Stores the request in overlayShown, then anchors currentrides to middle_guideline when shown
     * or footer_guideline when hidden, and re-anchors the content. Current rides never show over
     * RideStatusFragment: show true with that fragment still gives false. MultipleRidesState(true)
     * is posted on every call.
     */
    override fun updateOverlayLayout(show: Boolean) {
        overlayShown = show
        var currentRidesShownTemp =
            if (currentFragment !is RideStatusFragment) {
                show
            } else {
                false
            }

        binding.apply {
            ConstraintSet().apply {
                clone(container)

                FlowBus.post(MultipleRidesState(true))

                overlaysState = overlaysState.copy(currentRidesShown = currentRidesShownTemp)
                if (currentRidesShownTemp) {

                    clear(R.id.currentrides, ConstraintSet.BOTTOM)
                    connect(
                        R.id.currentrides,
                        ConstraintSet.BOTTOM,
                        R.id.middle_guideline,
                        ConstraintSet.BOTTOM
                    )
                    updateConstraintSet(this)

                    applyTo(container)
                } else {
                    clear(R.id.currentrides, ConstraintSet.BOTTOM)
                    connect(
                        R.id.currentrides,
                        ConstraintSet.BOTTOM,
                        R.id.footer_guideline,
                        ConstraintSet.BOTTOM
                    )
                    updateConstraintSet(this)
                    applyTo(container)
                }
            }
        }
    }

    /**
     * Checks run in order: in booking details, one fragment is popped; an active ride then stops
     * further handling; a selected address is cleared and DestinationFragment shown; enabled
     * dispatcher callbacks get the press; two or more stack entries pop one; otherwise the
     * activity finishes.
     */
    override fun onBackPressed() {
        if (inBookingDetails) {
            popFragment()
        }

        // While a ride is active, back never finishes the activity or clears the address.
        if (bookingManager.activeRideLiveData.value != null) {
            return
        }

        if (bookingCreationManager.selectedAddress != null) {
            bookingCreationManager.selectedAddress = null
            Logger.debug("onBackPressed: unselecting current address")
            replaceFragment2(DestinationFragment(), null, null)
            return
        } else {
            val fragmentManager = supportFragmentManager
            if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                Logger.debug("onBackPressed: onBackPressedDispatcher")
                onBackPressedDispatcher.onBackPressed()
                // Passes -1 to count the entry the dispatcher is removing.
                updateBackButtonVisibility(-1)
                updateOverlayLayout(overlayShown)
                return
            } else if (fragmentManager.backStackEntryCount >= 2) {
                Logger.debug("onBackPressed: popBackStack")
                popFragment()
                return
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Fade-in transition only on a fresh start, not on recreation.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_in)
        }
        binding = CardSpacerBinding.inflate(layoutInflater)

        // Container for every fragment transaction in this class.
        containerId = R.id.frame_layout

        // Runs after inflation because several of these calls touch binding.
        setupGlobalLayoutListener(savedInstanceState)
        presenter.attachView(this, this)
        enableOverlays()
        subscribeToRevealEvents()
        configureLayoutTransitions()

        // Fragments restored after recreation are found by tag or id, so these fields point at the
        // existing instances.
        currentRidesFragment = supportFragmentManager
            .findFragmentByTag("currentrides")

        binding.secondText.isSelected = true

        binding.apply {
            secondImage.setOnClickListener {
                onOverlayButtonClick(it)
            }

            firstText.setOnClickListener {
                onLocationButtonClick(it)
            }

            firstImage.setOnClickListener {
                onBackButtonClick(it)
            }
        }

        mapOverlayFragment =
            (supportFragmentManager.findFragmentById(R.id.frameLayout) as MapOverlayFragment?)
        currentRidesOverlayFragment =
            (supportFragmentManager.findFragmentById(R.id.currentrides) as CurrentRidesOverlayFragment?)

        // Debounced ticker states drive renderNewsTicker while the activity is at least started.
        newsTickerViewModel.state.debounce()
            .observe(this) { state ->
                onTickerStateChanged(state)
            }
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the RevealEvent collector.
        pendingJob?.let { if (!it.isCancelled) it.cancel() }
    }

    override fun onNewIntent(intent: Intent) {
        // The presenter sees the new intent before the base class handles it.
        presenter.handleIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // allowedToShow is read from the last emitted state; a null state counts as false.
        tickerEnabledBeforePause = newsTickerViewModel.state.value?.allowedToShow == true
        newsTickerViewModel.setNewsTickerEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        if (tickerEnabledBeforePause) newsTickerViewModel.setNewsTickerEnabled(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request is handled; an empty result array, as from a cancelled prompt,
        // posts nothing.
        if (requestCode == RequestCodes.locationPermission()) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FlowBus.post(LocationPermissionGranted())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        // last() needs at least one fragment in the manager's list.
        val currentFragment = fragments.last()
        val fragmentName = currentFragment.javaClass.simpleName
        outState.putString("activeFragment", fragmentName)
        super.onSaveInstanceState(outState)
    }

    /**
     * Clears the active booking and each part of the booking being created, then posts the switch
     * to DestinationFragment to the main looper so it runs after this call returns.
     */
    override fun resetBookingState() {
        bookingManager.clearActiveBooking()
        bookingCreationManager.restorePendingAddress()
        bookingCreationManager.clearDestination()
        bookingCreationManager.clearBooking()
        bookingCreationManager.clearStartTime()
        bookingCreationManager.selectedAddress = null
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            showFirstFragmentDelayed()
        }
    }

    /**
     * Adds to the back stack without clearing it, unlike replaceFragment2, so back returns to the
     * previous fragment.
     */
    fun pushFragment(
        fragment: Fragment,
        data: Bundle?,
        transactionName: String
    ) {
        // Arguments are only replaced when data is given.
        if (data != null) fragment.arguments = data
        val transaction = supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
            replace(containerId, fragment)
            addToBackStack(transactionName)
        }
        transaction.commit()
        currentFragment = fragment

        // commit is asynchronous, so the count read here does not yet include this transaction's
        // entry.
        updateBackButtonVisibility(0)
        updateOverlayLayout(overlayShown)
    }

    /**
     * Clears the whole back stack, then replaces the container with fragment as a new stack entry;
     * the pop and the commit are queued on the same manager and run in that order. Any exception
     * is logged and swallowed, and currentFragment changes only if commit returns.
     */
    fun replaceFragment2(
        fragment: Fragment,
        data: Bundle?,
        transactionName: String?
    ) {
        setEtaEnabled(fragment !is RideStatusFragment)
        Logger.debug("fragmentbug: replacing -> ${fragment.javaClass.simpleName}")

        try {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            if (data != null) fragment.arguments = data
            val transaction = supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                replace(containerId, fragment)
                addToBackStack(transactionName)
            }
            transaction.commit()
            currentFragment = fragment
            updateBackButtonVisibility(0)
            updateOverlayLayout(overlayShown)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Unlike replaceFragment2, keeps the existing back stack and pushes DestinationFragment under
     * the name firstFragment, with ETA on.
     */
    override fun showFirstFragment() {
        setEtaEnabled(true)
        try {
            val newFragment = DestinationFragment()

            val transaction = supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                replace(containerId, newFragment)
                addToBackStack("firstFragment")
            }
            transaction.commit()
            currentFragment = newFragment
            updateBackButtonVisibility(0)
            updateOverlayLayout(overlayShown)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns the activity's current intent for the presenter.
     */
    override fun getLaunchIntent(): Intent {
        return intent
    }
}
