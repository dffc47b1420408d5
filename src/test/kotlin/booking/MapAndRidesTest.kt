package booking

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.content.DialogInterface
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Looper
import app.mapui.toLatLng
import com.google.android.gms.maps.model.Marker
import dk.ralledex.app.ui.map.MapMarker
import android.widget.EditText
import com.ralledex.taxabooking.ui.instant.InstantActivity
import dk.ralledex.app.databinding.RideStatusBinding
import org.robolectric.shadows.ShadowDialog
import app.ride.RideStatusFragment as InstantRideStatusFragment
import app.ride.RideCompletedFragment as InstantRideCompletedFragment
import dk.ralledex.app.databinding.RideCompletedBinding
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.ItemPaymentBinding
import app.ride2.RideStatusFragment
import app.zenvolin.ZenvoLinFragment
import dk.ralledex.app.databinding.FragmentZenvoLinBinding
import app.signin.SignInFragment
import app.ui.consent.MarketingConsentFragment
import backend.Backend
import backend.StandInCalls
import dk.ralledex.app.R
import dk.ralledex.app.databinding.MapBinding
import dk.ralledex.app.ui.currentrides.CurrentRidesActivity
import dk.ralledex.app.ui.currentrides.CurrentRidesOverlayFragment
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.map.MapFragment
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import maps.StandInMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The main screen's map, its current-rides overlay and the instant ride screen a link opens, as a signed-in user reaches them, against the back-end stand-in.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapAndRidesTest : StandInCalls {
    /**
     * The rule launches nothing itself; the activities in these tests are built with
     * Robolectric.buildActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    override lateinit var root: String
    /**
     * The main activity the current test built; openMain, openInstantRide or the test itself sets
     * it, and top() reads it.
     */
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        root = Backend.start(0)
        System.setProperty("backend.url", root)
    }

    @After
    fun tearDown() {
        Backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun mapCentresOnTheUserAndShowsTheEtaBubbleOfTheNearbyCars() {
        // The fix is simulated before the main screen opens, so the map has a location to centre
        // on from the start.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7905; longitude = 12.3390; time = System.currentTimeMillis() })
        openMain()
        val mapFragment = main.supportFragmentManager.findFragmentById(R.id.main_content) as MapFragment
        val map = (binding<MapBinding>(mapFragment).mapView as StandInMapView).standInMap
        // The ETA bubble is told from the other markers by its Bitmap icon.
        waitFor("the ETA bubble") { map.shownMarkers().any { it.icon is Bitmap } }
        assertTrue(map.myLocationEnabled)
        // The tolerance of 0.01 degrees lets the camera sit near the simulated point rather than
        // exactly on it.
        assertEquals(55.7905, map.camera.target.latitude, 0.01)
        assertEquals(12.3390, map.camera.target.longitude, 0.01)
        // The ETA text is either a range such as "3 - 5" or the literal "+30".
        assertTrue(mapFragment.etaViewModel.state.value!!.etaString.matches(Regex("\\d+ - \\d+|\\+30")))
    }

    @Test
    fun locationButtonAsksForThePermissionThenShowsTheUserOnTheMap() {
        openMain()
        val map = (binding<MapBinding>(main.supportFragmentManager.findFragmentById(R.id.main_content)).mapView as StandInMapView).standInMap
        // Sign-in granted the location permission, so the map first shows the user without asking.
        waitFor("the user on the map") { map.myLocationEnabled }
        // The permission taken back: the map shows no user location until it is granted again.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The flag is cleared by hand, so the later wait can pass only once the app sets it again.
        map.myLocationEnabled = false
        main.binding.firstText.performClick()
        // The shadow activity records the last permission request, including its request code,
        // which the callback below must echo.
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric does not answer the request by itself, so the grant is delivered by calling
        // the activity's callback with the same code and permissions.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor("the user on the map again") { map.myLocationEnabled }
    }

    @Test
    fun cabPositionIsPolledDuringTheRideAndItsMarkerFollows() {
        // Address ids 109 to 104 make one trip, so exactly one job id comes back.
        val jobId = placeBookings(109 to 104).single()
        Backend.advance(jobId.toInt()) // a driver accepts and drives to the pickup
        signIn(registered = true)
        // The main screen as the ride's push notification opens it: on the ride.
        main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)!!.putExtra("push", true).putExtra("jobId", jobId)).setup().get()
        val mapFragment = main.supportFragmentManager.findFragmentById(R.id.main_content) as MapFragment
        // The presenter's vehicle marker stays null until it has a cab position from the back end.
        waitFor("the cab on the map") { mapFragment.presenter.vehicleMarker != null }
        @Suppress("UNCHECKED_CAST")
        val cab = (MapFragment::class.java.getDeclaredField("markersByKey").apply { isAccessible = true }
            .get(mapFragment) as Map<MapMarker.MarkerType, Marker>)[MapMarker.MarkerType.CAB]!!
        val first = cab.position
        // A changed position shows that a later poll has answered.
        waitFor("the next polled position") { cab.position != first }
        // Four seconds of looper time let the marker's move animation finish, so its position
        // equals the presenter's target.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)) // the marker's move
        assertEquals(mapFragment.presenter.vehicleMarker!!.position.toLatLng(), cab.position)
    }

    @Test
    fun currentRidesListsBothBookingsAndTheChosenOneOpensItsRideStatus() {
        // Two trips give two job ids in booking order; jobs[1] is the 110-to-101 trip.
        val jobs = placeBookings(109 to 104, 110 to 101)
        // The user already exists from placeBookings, so sign-in skips registering again.
        openMain(registered = true)
        val overlay = main.supportFragmentManager.findFragmentById(R.id.currentrides) as CurrentRidesOverlayFragment
        // The overlay's summary uses the multiple-rides string with the count as text, here "2".
        waitFor("the rides summary") { overlay.binding.ridesSummary.text.toString() == main.getString(R.string.summary_multiple_rides, "2") }
        overlay.binding.ridesContainer.performClick()
        // The list activity is built from the intent the overlay's click started.
        val rides = Robolectric.buildActivity(CurrentRidesActivity::class.java, started(CurrentRidesActivity::class.java)).setup().get()
        val list = rides.binding.listView
        waitFor("both rides listed") { list.adapter?.itemCount == 2 }
        // The list is measured and laid out by hand at 1080 by 1920 so the RecyclerView binds both
        // rows and findViewHolderForAdapterPosition returns a holder for each.
        list.measure(exactly(1080), exactly(1920))
        list.layout(0, 0, 1080, 1920)
        // The row is picked by its address text; single() fails if no row or both rows match.
        val row = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.single { it.findViewById<TextView>(R.id.addressView).text.contains("Lufthavn") }
        row.findViewById<android.view.View>(R.id.containerView).performClick()
        // Choosing a ride closes the list screen.
        assertTrue(rides.isFinishing)
        // The pass condition needs both the ride status screen in the main frame and the active
        // ride being jobs[1], the second booking.
        waitFor("the chosen ride's status") { top() is RideStatusFragment && main.bookingManager.activeRideLiveData.value?.jobId == jobs[1] }
    }

    @Test
    fun instantLinkOpensTheLinkedRideWhereTheDriverIsMessagedAndTheRideCancelled() {
        val jobId = placeBookings(109 to 104).single()
        // One advance assigns a driver; the message button at 153 needs a driver to reach.
        Backend.advance(jobId.toInt()) // a driver accepts, so the driver can be messaged
        val ride = openInstantRide(jobId)
        // The pickup and the destination each fill their own field.
        assertTrue(binding<RideStatusBinding>(ride()).pickupAddressText.text.contains("Bregnerødvej"))
        assertTrue(binding<RideStatusBinding>(ride()).dropoffAddressText.text.contains("Rådhuspladsen"))
        binding<RideStatusBinding>(ride()).bookingStatusMessageDriverBtn.performClick()
        waitFor("the message dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        message.findViewById<EditText>(R.id.message_input)!!.setText("Ved porten")
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the message to the driver") { Backend.messagesFor(jobId.toInt()) == listOf("Ved porten") }
        binding<RideStatusBinding>(ride()).bookingStatusCancelBtn.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The cancel has gone through once the user's open bookings list on the back end is empty.
        waitFor("the booking cancelled") { call("GET", "bookings/open", token("ida@example.dk", "hemmelig1")).asJsonArray.size() == 0 }
    }

    @Test
    fun rideScreenShowsANoteLongerThanItsFieldCutToTheField() {
        // The note is 130 characters long, ten more than the edit field at 175 keeps.
        val jobId = placeBookings(109 to 104, note = "n".repeat(130)).single()
        Backend.advance(jobId.toInt())
        val ride = openInstantRide(jobId)
        val instant = ride()!!.requireActivity()
        binding<RideStatusBinding>(ride()).bookingStatusChatBtn.performClick()
        // The fragment is looked up on every call, because the instant activity can replace what
        // sits in main_container.
        val rideScreen = { instant.supportFragmentManager.findFragmentById(R.id.main_container) as? ZenvoLinFragment }
        // The ride screen's note text shows all 130 characters.
        waitFor("the ride screen's note") { rideScreen()?.view != null && binding<FragmentZenvoLinBinding>(rideScreen()).noteText.text.length == 130 }
        binding<FragmentZenvoLinBinding>(rideScreen()).noteButton.performClick()
        val note = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<EditText>(R.id.note_input)!!
        // The note's edit dialog holds only the first 120 characters.
        assertEquals(120, note.text.length)
    }

    @Test
    fun instantRideThatEndsShowsItsPickupAndDestinationEachInItsOwnField() {
        val jobId = placeBookings(109 to 104).single()
        Backend.advance(jobId.toInt())
        val instant = openInstantRide(jobId)()!!.requireActivity()
        // Advance returns true while the ride has a further step, so the loop runs the ride to its
        // end.
        while (Backend.advance(jobId.toInt())) Unit
        val done = { instant.supportFragmentManager.findFragmentById(R.id.main_container) as? InstantRideCompletedFragment }
        // The completed screen counts as ready once its view exists and the destination field has
        // text.
        waitFor("the completed ride's addresses") { done()?.view != null && binding<RideCompletedBinding>(done()).dropoffAddressText.text.isNotEmpty() }
        assertTrue(binding<RideCompletedBinding>(done()).pickupAddressText.text.contains("Bregnerødvej"))
        assertTrue(binding<RideCompletedBinding>(done()).dropoffAddressText.text.contains("Rådhuspladsen"))
    }

    /** Opens the link to a booked ride as a signed-in user does; returns the instant screen's ride status, once it shows the ride. */
    private fun openInstantRide(jobId: Long): () -> InstantRideStatusFragment? {
        signIn(registered = true)
        // The launcher hands the link of a signed-in user on to the main screen, which opens the instant screen.
        Robolectric.buildActivity(OnboardingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cabapp://instant?jobId=$jobId")))
            .create().start().resume() // not drawn: its system splash holds every frame until a screen shows
        // The check waits for a main-screen intent that carries data, meaning the link was passed
        // on.
        waitFor("the main screen started with the link") { started(MainActivity::class.java)?.data != null }
        main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup().get()
        waitFor("the instant screen started") { started(InstantActivity::class.java) != null }
        val instant = Robolectric.buildActivity(InstantActivity::class.java, started(InstantActivity::class.java))
            .create().start().resume().get() // not drawn while the main screen's ticker scrolls
        // The status screen is returned as a lookup rather than an instance, so callers always get
        // the fragment that is current.
        val ride = { instant.supportFragmentManager.findFragmentById(R.id.main_container) as? InstantRideStatusFragment }
        // Ready means the status fragment has a view and the pickup field is filled.
        waitFor("the linked ride's status") { ride()?.view != null && binding<RideStatusBinding>(ride()).pickupAddressText.text.isNotEmpty() }
        return ride
    }

    /** Registers the user and books each trip (pickup to destination address ids) with the back end; returns the job ids. */
    private fun placeBookings(vararg trips: Pair<Int, Int>, note: String? = null): List<Long> {
        // user() registers the account on the back end, so callers sign in with registered = true
        // afterwards.
        user("ida@example.dk", "hemmelig1")
        val token = token("ida@example.dk", "hemmelig1")
        // The index goes into bookingToken, so each trip in one call sends a distinct token.
        return trips.mapIndexed { i, (from, to) ->
            call("POST", "booking", token, """{"pickupAddressId":$from,"setDownAddressId":$to,"vehicleType":7,"appBuildNumber":1405,"bookingToken":"rides-test-token-$i-0000000000000"${note?.let { ",\"note\":\"$it\"" }.orEmpty()}}""")
                .asJsonObject["jobId"].asLong
        }
    }

    /** Signs a user in from the launcher and opens the main screen the sign-in starts. */
    private fun openMain(registered: Boolean = false) {
        signIn(registered)
        main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup().get()
    }

    /** Signs a user in from the launcher, which then starts the main screen. */
    private fun signIn(registered: Boolean) {
        // With registered = true, the account placeBookings created is reused instead of being
        // registered again.
        if (!registered) user("ida@example.dk", "hemmelig1")
        // Both permissions are granted before onboarding starts, so no permission prompt
        // interrupts sign-in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val onboardingController = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val onboarding = onboardingController.get()
        val topOf = { onboarding.supportFragmentManager.findFragmentById(R.id.main_content) }
        // Onboarding may first show the marketing consent step before sign-in.
        waitFor("sign-in") { topOf() is SignInFragment || topOf() is MarketingConsentFragment }
        // Popping the consent step reveals the sign-in screen beneath it.
        if (topOf() is MarketingConsentFragment) onboarding.supportFragmentManager.popBackStackImmediate()
        // The sign-in fragment's private binding is read as ItemPaymentBinding to reach its email,
        // password and save views.
        with(binding<ItemPaymentBinding>(topOf())) {
            switchPanel.emailInputEt.setText("ida@example.dk")
            switchPanel.passwordInputEt.setText("hemmelig1")
            saveButton.performClick()
        }
        waitFor("the main screen started") { started(MainActivity::class.java) != null }
        // The onboarding activity is closed once it has started the main screen.
        onboardingController.pause().stop().destroy()
    }

    /**
     * An EXACTLY measure spec of the given pixel size, used to force the list layout at 137.
     */
    private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

    /**
     * The main screen's frame_layout holds the screen shown over the map, such as the ride status.
     */
    private fun top(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.frame_layout)

    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(fragment: Fragment?): T =
        fragment!!.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as T

    /**
     * Intents are drawn from the shadow's queue until one names the wanted activity; that intent
     * is remembered by type, so a later call returns it again once the queue is empty. Intents of
     * other types drawn on the way are consumed without being kept.
     */
    private fun started(type: Class<out Activity>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            ?.also { seen[type] = it } ?: seen[type]

    /**
     * The last intent started for each activity type, filled by started().
     */
    private val seen = HashMap<Class<out Activity>, Intent>()

    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is 20 seconds of wall time.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Each round runs 100 ms of main-looper time, then tests the condition.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            // After the deadline the test fails with "no " followed by what was awaited.
            check(System.currentTimeMillis() < end) { "no $what" }
            Thread.sleep(20)
        }
    }
}
