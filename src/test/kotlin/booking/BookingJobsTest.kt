/*
 * End-to-end Robolectric tests of the main screen against the local back end. Each test signs a
 * user in through the onboarding screen, then drives the map, destination search, order overview,
 * ride status, ride completed and push paths, and checks what the back end stored. Compose screens
 * are driven through the empty compose rule. View screens are driven through their fragments'
 * private binding fields, read by reflection. The main looper moves only when told, so every step
 * goes through idle or waitFor, 100 ms of looper time at a time.
 */
package booking

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import app.binding.ItemPaymentBinding
import app.signin.SignInFragment
import app.ui.consent.MarketingConsentFragment
import app.ui.destination.DestinationFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.order.OrderOverviewViewModel
import backend.Backend
import backend.StandInCalls
import com.google.gson.JsonObject
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.map.MapFragment
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import android.widget.EditText
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import dk.ralledex.app.common.push.PushMessagingService
import org.robolectric.android.controller.ActivityController
import androidx.appcompat.app.AlertDialog
import app.ride2.RideCompletedFragment
import dk.ralledex.app.databinding.RideCompletedBinding
import dk.ralledex.app.databinding.RideStatusBinding
import dk.ralledex.app.ui.survey.SurveyActivity
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import ui.compose.extensions.verticalFadingEdge
import androidx.compose.ui.test.performTouchInput
import app.ride2.RideStatusFragment
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import dk.ralledex.app.ui.createbooking.OrderOverviewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The booking jobs of the main screen, reached as a signed-in user reaches them, against the back-end stand-in.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingJobsTest : StandInCalls {
    /**
     * An empty compose rule launches no activity of its own and attaches to the ones the test
     * builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set in setUp. StandInCalls builds every URL from it.
     */
    override lateinit var root: String
    private lateinit var main: MainActivity
    private lateinit var mainController: ActivityController<MainActivity>
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        root = Backend.start(0)
        // The same root also goes into the backend.url system property. tearDown clears it so no
        // value carries over into the next test.
        System.setProperty("backend.url", root)
    }

    @After
    fun tearDown() {
        Backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun mainScreenOpensOnTheDestinationScreenOverTheMap() {
        openMain()
        waitFor("the destination screen") { top() is DestinationFragment }
        // The map lives in main_content, under the page fragments shown in frame_layout.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_content) is MapFragment)
    }

    @Test
    fun startScreenTakesANearbyPickupAndASearchedDestinationThenOpensTheOrderOverview() {
        toOrderOverview()
    }

    @Test
    fun orderOverviewShowsTheFixedPriceAndPlacesTheBookingThenTheRideStatusShows() {
        val booking = book()
        // Address 104 is the one the destination search picked. Status 3 is what the booking reads
        // before any advance.
        assertEquals(104, booking["destinationAddress"].asJsonObject["addressId"].asInt)
        assertEquals("Ida", booking["passengerName"].asString)
        assertEquals(3, booking["currentBookingStatusId"].asInt)
    }

    @Test
    fun orderOverviewReopensAtTheListPositionItWasLeftAt() {
        val intent = toOrderOverview()
        // Stores list position 1 under the key the overview's scroll position is kept in, before
        // the overview is built again.
        app.getSharedPreferences("dk.taltaren.sdk.pref", Context.MODE_PRIVATE).edit().putInt("order_overview_scroll_position", 1).commit()
        Robolectric.buildActivity(OrderOverviewActivity::class.java, intent).setup()
        waitFor("the overview's list") { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        val list = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        val position = { list.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value() }
        val opened = position()
        list.performScrollToIndex(1)
        // Scrolling to index 1 must leave the scroll range unchanged. That holds only if the list
        // already opened at that item.
        assertEquals(position(), opened)
    }

    @Test
    fun scrolledContentFadesOutAtTheEdgeOfItsView() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            val scroll = rememberScrollState()
            // A 100 dp column over 400 dp of red content, at scroll 0, has more content only
            // below. So the fade shows at the bottom edge.
            Column(Modifier.size(100.dp).testTag("faded").verticalScroll(scroll).verticalFadingEdge(scroll)) {
                Box(Modifier.size(100.dp, 400.dp).background(androidx.compose.ui.graphics.Color.Red))
            }
        }
        idle()
        val view = screen.window.decorView
        // Draws the whole window into a bitmap so the test reads pixel alpha rather than
        // semantics.
        val shown = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val faded = compose.onNodeWithTag("faded").fetchSemanticsNode().boundsInWindow
        val alpha = { y: Float -> android.graphics.Color.alpha(shown.getPixel(faded.center.x.toInt(), y.toInt())) }
        // As in the note sheet: above the 20 dp edge the content is whole; at the edge itself it has faded out.
        assertEquals(255, alpha(faded.top + faded.height / 4))
        assertTrue(alpha(faded.bottom - 1) < 128)
    }

    @Test
    fun rideStatusFollowsTheBookingMessagesTheDriverThenCancelsAfterConfirmation() {
        val jobId = book()["jobId"].asInt
        // Reads the status text through the ride status fragment's binding. The first read is kept
        // so the wait can see it change.
        val status = { binding<RideStatusBinding>().statusText.text.toString() }
        val ordered = status()
        Backend.advance(jobId)
        waitFor("the next status") { status() != ordered }
        binding<RideStatusBinding>().secondaryButton.performClick()
        idle()
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        // Types 130 characters. The back end must receive only the first 120.
        message.findViewById<EditText>(R.id.input_edit_text)!!.setText("a".repeat(130))
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the message to the driver") { Backend.messagesFor(jobId).isNotEmpty() }
        assertEquals(listOf("a".repeat(120)), Backend.messagesFor(jobId))
        binding<RideStatusBinding>().cancelButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A fresh token is fetched on each poll. The wait ends when the user has no open booking
        // left.
        waitFor("the booking cancelled") { call("GET", "bookings/open", token("ida@example.dk", "hemmelig1")).asJsonArray.size() == 0 }
    }

    @Test
    fun finishedRideShowsRideCompletedThenOpensTheSurvey() {
        val jobId = book()["jobId"].asInt
        // Advances until advance returns false, which takes the job through its last status.
        while (Backend.advance(jobId)) Unit
        waitFor("ride completed") { top() is RideCompletedFragment }
        binding<RideCompletedBinding>().dismissButton.performClick()
        waitFor("the survey") { started(SurveyActivity::class.java) != null }
        // The survey intent must carry the finished job's id as a long extra named jobId.
        assertEquals(jobId.toLong(), started(SurveyActivity::class.java)!!.getLongExtra("jobId", 0))
    }

    @Test
    fun rideUpdatePushWhileAwayShowsANotificationThatOpensTheRide() {
        openMain()
        waitFor("the destination screen") { top() is DestinationFragment }
        // The booking is placed straight on the back end rather than through the screens. The app
        // learns of it only through the push.
        val jobId = call("POST", "booking", token("ida@example.dk", "hemmelig1"),
            """{"pickupAddressId":109,"setDownAddressId":104,"vehicleType":7,"appBuildNumber":1405,"bookingToken":"push-test-token-000000000000000"}""").asJsonObject["jobId"].asInt
        // Pausing and stopping the main screen makes the push arrive while it is in the
        // background.
        mainController.pause().stop()
        Robolectric.setupService(PushMessagingService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("jobId", "$jobId"); putString("Message", "Your taxi is on its way") }))
        idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your taxi is on its way", shadowOf(notification).contentTitle)
        // Builds the main screen from the intent inside the notification's PendingIntent, as a tap
        // on it would.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        waitFor("the ride status of the pushed job") { top() is RideStatusFragment }
    }

    @Test
    fun newPushTokenIsRegisteredWithTheBackEnd() {
        openMain()
        Robolectric.setupService(PushMessagingService::class.java).onNewToken("device-token-1")
        // Polls the back end until it holds the new token for the user who signed in.
        waitFor("the token registered") { Backend.pushTokenOf("ida@example.dk") == "device-token-1" }
    }

    // ---- screens

    /** The start screen's path: a nearby pickup, a searched destination, Next; returns the order overview's intent. */
    private fun toOrderOverview(): Intent {
        openMain()
        waitFor("the destination screen") { top() is DestinationFragment }
        // Picks the first nearby pickup suggestion, then searches the destination, picks the
        // result and saves it. Each tap waits for its text first.
        tap("Bregnerødvej 20")
        tap("Next")
        tap("Destination")
        compose.onNode(hasSetTextAction()).performTextInput("Rådhus")
        tap("Københavns Rådhus")
        tap("Save")
        tap("Next")
        waitFor("the order overview started") { started(OrderOverviewActivity::class.java) != null }
        return started(OrderOverviewActivity::class.java)!!
    }

    /** Books from the start screen through the order overview; returns the booking as the back end stored it. */
    private fun book(): JsonObject {
        val order = Robolectric.buildActivity(OrderOverviewActivity::class.java, toOrderOverview()).setup().get()
        val prices = ViewModelProvider(order)[OrderOverviewViewModel::class.java].uiStateFlow
        // The slider takes a drag only once no price request is running.
        waitFor("the fixed prices") { !prices.value.isLoadingPrices && compose.onAllNodesWithText("317", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The drag starts only after the wait above, since the slider ignores drags while prices
        // load.
        slideToOrder(order.window.decorView.width)
        waitFor("the order overview closed") { order.isFinishing }
        // Robolectric does not pass results between activities built separately, so the overview's
        // result code and intent are handed to main by hand.
        shadowOf(main).receiveResult(started(OrderOverviewActivity::class.java), shadowOf(order).resultCode, shadowOf(order).resultIntent)
        waitFor("the ride status") { top() is RideStatusFragment }
        return call("GET", "bookings/open", token("ida@example.dk", "hemmelig1")).asJsonArray.single().asJsonObject
    }

    /** Drags the order slider's thumb from its start to its end. */
    private fun slideToOrder(width: Int) {
        // Scrolls the price label into view first, so the touch input lands on a laid-out node.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Fixed price: 317", substring = true))
        val label = compose.onNodeWithText("Fixed price: 317", substring = true)
        val x = label.fetchSemanticsNode().boundsInRoot.left
        label.performTouchInput {
            // Down at 40 px from the root's left edge, converted into the label's coordinates by
            // subtracting its left. Thirty moves of 10 px then drag the thumb 300 px right.
            down(Offset(40f - x, centerY))
            repeat(30) { moveBy(Offset(10f, 0f)) }
            up()
        }
        idle()
    }

    private fun tap(text: String) {
        // Matches by substring, waits until the text shows, then clicks the first match.
        waitFor(text) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
        idle()
    }

    /** Signs a registered user in from the launcher and opens the main screen the sign-in starts. */
    private fun openMain() {
        user("ida@example.dk", "hemmelig1")
        // Both permissions are granted in advance so no permission prompt interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val onboardingController = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val onboarding = onboardingController.get()
        val topOf = { onboarding.supportFragmentManager.findFragmentById(R.id.main_content) }
        // Onboarding may open on the marketing consent screen. Popping it leaves the sign-in
        // fragment on top.
        waitFor("sign-in") { topOf() is SignInFragment || topOf() is MarketingConsentFragment }
        if (topOf() is MarketingConsentFragment) onboarding.supportFragmentManager.popBackStackImmediate()
        // The sign-in fragment's binding field is an ItemPaymentBinding. The mail and password
        // fields sit in its switchPanel.
        with(binding<ItemPaymentBinding>(topOf())) {
            switchPanel.emailInputEt.setText("ida@example.dk")
            switchPanel.passwordInputEt.setText("hemmelig1")
            saveButton.performClick()
        }
        waitFor("the main screen started") { started(MainActivity::class.java) != null }
        onboardingController.pause().stop().destroy() // the main screen starts on a cleared task
        // Builds the main screen from the exact intent that sign-in started, keeping its extras
        // and flags.
        mainController = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup()
        main = mainController.get()
    }

    /**
     * The fragment currently shown in frame_layout, the main screen's page area over the map.
     */
    private fun top(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.frame_layout)

    /**
     * Reads the fragment's private field named binding. A fragment without one makes
     * getDeclaredField throw. A wrong T surfaces only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(fragment: Fragment? = top()): T =
        fragment!!.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as T

    /**
     * Drains the shadow application's started-activity queue up to the first intent for type and
     * keeps it in seen. The queue hands each intent out once, so later calls get the kept one.
     * Intents for other types drained on the way are not kept.
     */
    private fun started(type: Class<out Activity>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            ?.also { seen[type] = it } ?: seen[type]

    /**
     * Last intent seen for each activity type, so started can answer again after the queue has
     * been drained.
     */
    private val seen = HashMap<Class<out Activity>, Intent>()

    /**
     * Gathers every text in the semantics tree, level by level from each root, for waitFor's
     * failure message.
     */
    private fun shown() = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.toList()
    }

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms of its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /**
     * Checks done after each idle step until it holds. After 20 s of real time it fails, naming
     * what it waited for and listing the texts on screen.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "no $what; shown: " + shown() }
            Thread.sleep(20)
        }
    }
}
