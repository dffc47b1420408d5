/*
 * Runs the instant booking screen. On a fresh start it hides the main container and plays a
 * circular reveal once layout is done. It then wires the buttons to FlowBus events and starts the
 * presenter flow through splashDone. Fragments go through showFragment, which stacks on top, or
 * replaceFragment, which clears the back stack first; both record currentFragment and refresh the
 * back button from the back stack count. Back presses check isInBookingDetails, then a single
 * entry, then dispatcher callbacks, before popping, and the RevealEvent collector in eventJob is
 * cancelled in onDestroy.
 */
package com.ralledex.taxabooking.ui.instant

import android.animation.LayoutTransition
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.instantapps.InstantApps
import dk.ralledex.app.databinding.ActivityInstantBinding
import eventbus.FlowBus
import eventbus.LocationPermissionGranted
import eventbus.RevealEvent
import eventbus.RideButtonClicked
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import permissions.PermissionRequests
import dk.ralledex.app.R
import app.ride.RideStatusFragment

class InstantActivity : BaseInstantActivity(), InstantView {

    @Inject
    lateinit var presenter: InstantActivityPresenter

    private lateinit var binding: ActivityInstantBinding

    /**
     * Collector for RevealEvent started in subscribeToEvents; kept so onDestroy can cancel it.
     */
    private var eventJob: Job? = null

    private var currentRidesFragment: Fragment? = null
    private var isSplashDone = false
    /**
     * When true, back presses pop one level at once, skipping the finish-on-last-entry and
     * dispatcher checks in onBackPressed.
     */
    private var isInBookingDetails = false

    private var currentFragment: Fragment? = null

    private var uiState = InstantOverlaysState()

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startCircularReveal() {
        val view = binding.mainContainer

        // The view centre is used only when the intent has no extras bundle at all; a bundle
        // without the cx or cy key yields 0 from getInt.
        val cx = intent.extras?.getInt("cx")
            ?: (view.width / 2)
        val cy = intent.extras?.getInt("cy")
            ?: (view.height / 2)
        // The end radius is the longer side, so a 1080x1920 container gives 1920f.
        val finalRadius = view.width.coerceAtLeast(view.height).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius).apply {
            duration = 600
        }

        // Made visible right before the animation starts because setupInitialReveal left it
        // INVISIBLE.
        view.visibility = View.VISIBLE

        anim.start()
    }

    private fun configureLayoutTransitions() {
        // Only changes transitions the views already carry; if layoutTransition is null the ?.
        // keeps it null and nothing is enabled.
        binding.mainContainer.layoutTransition = binding.mainContainer.layoutTransition?.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        binding.banner.layoutTransition = binding.banner.layoutTransition?.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            // A zero delay for CHANGE_DISAPPEARING lets the other views start moving as soon as a
            // child of banner disappears.
            setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
        }
    }

    private fun requestLocationPermission() {
        val permission = android.Manifest.permission.ACCESS_FINE_LOCATION
        // There are three outcomes. If permission is already granted, LocationPermissionGranted is
        // posted at once. In the rationale case the dialog leads to the app's system settings
        // page. Otherwise the system prompt is shown and its answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(getString(R.string.instant_activity_phone_permission_explanation))
                    .setPositiveButton(getString(R.string.default_setting)) { _, _ ->
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    }
                    .setNegativeButton(getString(android.R.string.cancel), null)
                    .create()
                    .show()
            } else {
                requestPermissions(arrayOf(permission), PermissionRequests.code())
            }
        } else {
            FlowBus.post(LocationPermissionGranted())
        }
    }

    private fun postBookingRequest() {
        FlowBus.post(RideButtonClicked())
    }

    private fun setupInitialReveal(savedInstanceState: Bundle?) {
        // Only on a fresh start; after recreation the container keeps its layout visibility and no
        // reveal runs.
        if (savedInstanceState == null) {
            binding.mainContainer.visibility = View.INVISIBLE
            val viewTreeObserver = binding.mainContainer.viewTreeObserver
            if (viewTreeObserver?.isAlive == true) {
                // The reveal needs a measured width and height, so it waits for the first global
                // layout pass.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        startCircularReveal()
                        // Removes itself so the reveal runs once, not on every later layout pass.
                        binding.mainContainer.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }


    /**
     * adjustment accounts for a pop that the count does not show yet. For example, onBackPressed
     * passes -1, so a count of 1 gives 0, which is in the range at or below zero, and the button
     * hides.
     */
    private fun updateBackButtonVisibility(adjustment: Int) {
        binding.backButton.visibility =
            if (supportFragmentManager.backStackEntryCount + adjustment in Int.MIN_VALUE.. 0) View.GONE else View.VISIBLE
    }

    private fun subscribeToEvents() {
        // Each RevealEvent plays a reveal on the main container with the event's centre and radii;
        // no duration is set here, unlike startCircularReveal.
        eventJob = FlowBus.register(lifecycleScope, RevealEvent::class.java) { event ->
            ViewAnimationUtils.createCircularReveal(
                binding.mainContainer,
                event.cx,
                event.cy,
                event.startRadius,
                event.endRadius
            ).start()
        }
    }

    override fun showLocationButton() {
        binding.locationButton.visibility = View.VISIBLE
    }

    override fun onFragmentReplaced(newFragment: Fragment, data: Bundle?, transactionName: String) {
    }

    override fun restartActivity() {
        startActivity(Intent(this, InstantActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK discards the current task so the new instance starts alone,
            // and finish() closes this one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    override fun hideLocationButton() {
        binding.locationButton.visibility = View.GONE
    }

    override fun hideBanner() {
        binding.banner.visibility = View.GONE
        updateBackButtonVisibility(0)
    }

    override fun showActiveBooking() {
        // Runs in lifecycleScope, on the main thread, and is dropped if the activity is destroyed
        // first.
        lifecycleScope.launch {
            replaceFragment(RideStatusFragment(),null, null)
        }
    }

    override fun onJobFinished(jobId: Long) {
    }

    override fun onSessionEnded() {
    }

    /**
     * Pushes fragment on top of the back stack so back returns to the previous one; the arguments
     * are replaced only when data is non-null.
     */
    fun showFragment(fragment: Fragment, data: Bundle?, transactionName: String) {
        data?.let { fragment.arguments = it }
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
            replace(fragmentContainerId(), fragment)
            addToBackStack(transactionName)
            // commit() is asynchronous, so the backStackEntryCount read right after in
            // updateBackButtonVisibility may not include this entry yet.
            commit()
        }
        currentFragment = fragment
        updateBackButtonVisibility(0)
    }

    /**
     * Clears the whole stack synchronously, then pushes fragment as the only entry, so one back
     * press reaches the single-entry finish in onBackPressed. Any exception is logged and not
     * rethrown.
     */
    fun replaceFragment(fragment: Fragment, data: Bundle?, transactionName: String?) {
        Logger.debug("fragmentbug: replacing -> ${fragment.javaClass.simpleName}")
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
            supportFragmentManager.popBackStackImmediate(
                null,
                androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            data?.let { fragment.arguments = it }
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
                replace(fragmentContainerId(), fragment)
                addToBackStack(transactionName)
                commit()
            }
            currentFragment = fragment
            updateBackButtonVisibility(0)
        }
        catch (e2: Exception) {
            Logger.error(e2)
        }
    }

    /** The close button of the ride screen pushed over the ride status (ZenvoLinFragment). */
    fun closeBooking() = popBackStack()

    fun setInBookingDetails(isInBookingDetails: Boolean) {
        this.isInBookingDetails = isInBookingDetails
    }

    override fun onBackPressed() {
        if (isInBookingDetails) {
            popBackStack()
            return
        }

        val fm = supportFragmentManager
        // With one entry left, the activity finishes rather than popping into an empty container.
        if (fm.backStackEntryCount == 1) {
            finish()
            return
        }

        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            Logger.debug("onBackPressed: onBackPressedDispatcher")
            onBackPressedDispatcher.onBackPressed()
            // -1 counts the entry the callback is expected to remove before the count updates.
            updateBackButtonVisibility(-1)
        }
        else if (fm.backStackEntryCount >= 2) {
            Logger.debug("onBackPressed: popBackStack")
            popBackStack()
        }
        else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The entry animation runs only on first launch, not on recreation.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.activity_transition, R.anim.activity_transition)
        }

        // The binding is inflated before the helpers below, since each of them touches binding
        // views.
        binding = ActivityInstantBinding.inflate(layoutInflater)

        setSupportContentLayout(R.layout.instant_content)

        setupInitialReveal(savedInstanceState)
        subscribeToEvents()

        configureLayoutTransitions()

        // bindView comes before splashDone, which calls presenter.initFlow.
        presenter.bindView(this, this)

        // Finds a restored fragment tagged currentrides; on a first launch none has been added, so
        // the result is null.
        currentRidesFragment = supportFragmentManager.findFragmentByTag("currentrides")

        binding.rideButton.setOnClickListener { postBookingRequest() }
        binding.locationButton.setOnClickListener { requestLocationPermission() }
        // The on-screen back button reuses onBackPressed, so both paths follow the same rules.
        binding.backButton.setOnClickListener { onBackPressed() }

        splashDone()

        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()

        eventJob?.apply {
            // Stops the RevealEvent collector together with the activity.
            if (!isCancelled) {
                cancel()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The presenter reads the job id from the new intent before the base class handles it.
        presenter.parseJobIdFromIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because one permission is requested. An empty result
        // array, as from a cancelled request, posts nothing.
        if (requestCode == PermissionRequests.code() &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FlowBus.post(LocationPermissionGranted())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val list: MutableList<Fragment> = supportFragmentManager.fragments
        // Saves the class name of the last fragment in the manager's list under activeFragment.
        outState.putString("activeFragment", list.last().javaClass.simpleName)
        super.onSaveInstanceState(outState)
    }

    /**
     * runCatching logs any failure from the install prompt instead of throwing it; the caller
     * receives a Result.
     */
    fun showInstallPrompt() = runCatching {
        val postInstall = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage("com.example.cabbooking")
        // postInstall is the intent to launch after installation; 0 is the request code and null
        // the referrer.
        InstantApps.showInstallPrompt(this, postInstall, 0, null)
    }.onFailure { Logger.error(it) }

    /**
     * Sets the flag, starts the presenter flow, and shows the location button 400 ms later, unless
     * the lifecycle ends first.
     */
    fun splashDone() {
        isSplashDone = true
        presenter.initFlow()
        lifecycleScope.launch {
            delay(400)
            binding.locationButton.visibility = View.VISIBLE
        }
    }

    override fun showErrorDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
            setTitle(getString(R.string.error_message))
            setMessage(getString(R.string.error_message))
            // The handler is empty, so the button only dismisses the dialog.
            setPositiveButton(getString(R.string.default_setting)) { _, _ -> }
            create().show()
        }
    }

    override fun getLaunchIntent(): Intent = intent
}
