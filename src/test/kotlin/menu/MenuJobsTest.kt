package menu

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.content.DialogInterface
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import app.ui.FreeBikesFragment
import app.ui.FreeBikesViewModel
import booking.BookingCreationManager
import constants.HtmlViewType
import dk.ralledex.app.ui.debug.DebugActivity
import dk.ralledex.app.ui.loyalty.LoyaltyActivity
import dk.ralledex.app.ui.loyalty.LoyaltyFragment
import dk.ralledex.app.ui.menu.htmlview.HtmlActivity
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.ui.menu.history.HistoryFragment
import dk.ralledex.app.ui.receipt.CPMReceiptActivity
import dk.ralledex.app.ui.receipt.ReceiptActivity
import dk.ralledex.app.ui.survey.SurveyActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.Fragment
import app.binding.ItemPaymentBinding
import app.binding.RecyclerButtonBinding
import app.binding.RefreshListBinding
import app.fragment.EditNumberFragment
import app.hilt.InfoFragment
import app.profile.screen.ProfileAction
import app.profile.screen.ProfileEvent
import app.profile.screen.ProfileUiState
import kotlinx.coroutines.flow.StateFlow
import app.signin.SignInFragment
import app.ui.consent.MarketingConsentFragment
import backend.Backend
import backend.StandInCalls
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.menu.MenuActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import editpassword.EditPasswordFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// The menu jobs, each started as the map overlay's badge starts the menu, for a signed-in user, against the back-end stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MenuJobsTest : StandInCalls {
    /**
     * The rule finds the compose nodes of whichever launched activity hosts them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    override lateinit var root: String
    /**
     * The menu activity openMenu launched; top() reads its fragment container.
     */
    private lateinit var menu: MenuActivity
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        root = Backend.start(0)
        System.setProperty("backend.url", root)
    }

    @After
    fun tearDown() {
        // Closing the screens ends their presenters' event-bus subscriptions, which would otherwise outlive this test.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Events still on their way (the survey's "rated" event) are delivered before the main looper is reset.
        repeat(25) { idle(); Thread.sleep(10) }
        Backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun menuOpensProfileAndLinksAndLogsOut() {
        openMenu()
        // The home page row opens an external view intent rather than a screen in the menu.
        compose.onNodeWithText("Home page").performScrollTo().performClick()
        // browsed() returns the data of the last view intent seen.
        waitFor("the browser") { browsed() == "https://taxa.example/" }
        compose.onNodeWithText("My profile").performScrollTo().performClick()
        waitFor("the profile") { top() is InfoFragment }
        // Back from the profile returns to the main menu fragment.
        menu.onBackPressed()
        waitFor("the menu") { top() is MainMenuFragment }
        // The last clickable node in the menu is the row that leads to onboarding; scrolling first
        // brings it on screen.
        compose.onAllNodes(hasClickAction()).onLast().performScrollTo().performClick()
        waitFor("onboarding") { started(OnboardingActivity::class.java) != null }
        // Reaching onboarding finishes the menu activity.
        assertTrue(menu.isFinishing)
    }

    @Test
    fun profileSavesNameAndReceiptConsentAndDontSaveLeavesTheAccount() {
        openProfileForEditing()
        // The node must both accept text and show "Name", which selects the name field and not a
        // label.
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextReplacement("Idun")
        // The second toggle is flipped; the checks after saving show receiptOnEmail on and
        // marketingPermission still off.
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // On timeout, the failure message includes the profile screen's current UI state.
        waitFor("the saved profile", { (top() as InfoFragment).viewModel.uiState.value }) { profile()["firstName"].asString == "Idun" }
        assertTrue(profile()["receiptOnEmail"].asBoolean)
        // A missing or JSON-null marketingPermission counts as false.
        assertFalse(profile()["marketingPermission"]?.takeIf { !it.isJsonNull }?.asBoolean ?: false)
        compose.onNodeWithText("Cancel editing").performScrollTo().performClick()
        // "Don't save" answers the cancel prompt and leaves the profile.
        compose.onNodeWithText("Don't save").performClick()
        waitFor("the menu") { top() is MainMenuFragment }
        // The earlier save stays on the account after leaving without saving.
        assertEquals("Idun", profile()["firstName"].asString)
    }

    @Test
    fun profileSaveThatCannotReachTheServerShowsTheError() {
        val profileState = openProfileForEditing()
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextReplacement("Idun")
        Backend.stop()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // The failure must surface as the network-error text in the UI state's error dialog
        // message.
        waitFor("the error", { profileState.value }) { profileState.value.errorDialogMessage == app.getString(R.string.error_network_error) }
    }

    @Test
    fun editPasswordSetsTheNewPassword() {
        openMenu()
        compose.onNodeWithText("My profile").performClick()
        waitFor("the profile") { top() is InfoFragment }
        (top() as InfoFragment).handleEvent(ProfileEvent.Dismiss)
        waitFor("the password screen") { top() is EditPasswordFragment }
        // Both fields get the same value, so the two entries match.
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextReplacement("nyt-kode1")
        compose.onNode(hasSetTextAction() and hasText("Repeat password")).performTextReplacement("nyt-kode1")
        compose.onNodeWithText("Save").performClick()
        waitFor("the profile again") { top() is InfoFragment }
        // The new password is checked by asking the back end for a token with it.
        token("ida@example.dk", "nyt-kode1")
    }

    @Test
    fun editPhoneSendsAndResendsTheCodeThenStoresTheNumber() {
        openMenu()
        compose.onNodeWithText("My profile").performClick()
        waitFor("the profile") { top() is InfoFragment }
        // The current number appears once the profile has loaded, and tapping it opens the phone
        // editor.
        waitFor("the phone") { compose.onAllNodesWithText("87654321").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("87654321").performClick()
        waitFor("the phone screen") { top() is EditNumberFragment }
        compose.onNode(hasSetTextAction() and hasText("Phone number")).performTextReplacement("22334455")
        compose.onNodeWithText("Send change request").performClick()
        waitFor("the code") { Backend.lastMessageTo("+45 22334455") != null }
        val first = Backend.lastMessageTo("+45 22334455")
        compose.onNodeWithText("Get a new code").performClick()
        // outbox counts every message to the number, so 2 means the resend went out.
        waitFor("the second code") { outbox("+45 22334455") == 2 }
        // The resent message carries the same text as the first, so the first code is still valid.
        assertEquals(first, Backend.lastMessageTo("+45 22334455"))
        // The code is the text after ": " in the message.
        compose.onNode(hasSetTextAction() and hasText("Verification code")).performTextReplacement(first!!.substringAfter(": "))
        compose.onNodeWithText("Confirm").performClick()
        waitFor("the profile again") { top() is InfoFragment }
        // The profile's phone number is read back as a number, without the +45 prefix.
        assertEquals(22334455L, profile()["phone"].asJsonObject["number"].asLong)
    }


    @Test
    fun historyListsLastMonthsRideAndOpensItsDetails() {
        openMenu()
        // The finished ride is created after the menu is open, 40 days back by default.
        val jobId = doneRide()
        val details = rideDetails(jobId)
        // The details screen includes a driver rating section for the ride.
        assertTrue(texts(details).contains("Driver rating"))
    }

    @Test
    fun historyListsTodaysRideFirst() {
        openMenu()
        // Two finished rides exist: one 40 days old and one from today.
        doneRide()
        // rideDetails opens the first row in the list and checks its job id, so this passes only
        // if today's ride is listed first.
        rideDetails(doneRide(daysAgo = 0))
    }

    @Test
    fun printedReceiptShowsTheCompanyAndTheFields() {
        openMenu()
        val jobId = doneRide()
        val details = rideDetails(jobId)
        // The receipt option in the details screen's options menu starts the printed receipt
        // screen.
        shadowOf(details).clickMenuItem(R.id.view_receipt)
        val intent = started(CPMReceiptActivity::class.java)!!
        // The receipt screen is told which job to show through the jobId extra; 0 is the fallback
        // when the extra is missing.
        assertEquals(jobId.toLong(), intent.getLongExtra("jobId", 0))
        val receipt = launch(CPMReceiptActivity::class.java, intent)
        waitFor("the receipt") { texts(receipt).contains(jobId.toString()) }
        // The printed receipt shows the company's address, phone number and another number field
        // next to the job id.
        assertTrue(texts(receipt).containsAll(listOf("Bernstorffsgade 16, 1577 København V", "+45 70 00 00 00", "12345678")))
    }

    @Test
    fun surveySendsTheRatingAndTheDetailsShowIt() {
        openMenu()
        val jobId = doneRide()
        val details = rideDetails(jobId)
        // The details screen's action button starts the survey for the ride.
        details.findViewById<View>(R.id.action_button).performClick()
        val intent = started(SurveyActivity::class.java)!!
        val survey = launch(SurveyActivity::class.java, intent)
        val bar = waitForView<RatingBar>(survey, R.id.item_survey_stars_rating_bar)
        // The listener is called directly with fromUser true, as a user's three-star tap would.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 3f, true)
        idle()
        // The choice list appears after a rating is given.
        val choices = survey.findViewById<RecyclerView>(R.id.item_survey_question_choices_list)
        waitFor("the choices") { choices.childCount > 0 }
        choices.getChildAt(0).performClick()
        // The survey's submit button is reached through the activity's private binding field.
        binding<RecyclerButtonBinding>(survey).button.performClick()
        // Sending the survey closes its activity.
        waitFor("the survey sent") { survey.isFinishing }
        val ride = call("GET", "booking/$jobId", token("ida@example.dk", "hemmelig1")).asJsonObject
        // The back end stores the rating, and the ride can no longer be rated afterwards.
        assertEquals(3, ride["ratings"].asJsonArray[0].asJsonObject["ratingStars"].asInt)
        assertFalse(ride["isRateable"].asBoolean)
    }


    @Test
    fun loyaltyJoinsTheProgramThenShowsTheCard() {
        openMenu()
        compose.onNodeWithText("Loyalty card").performScrollTo().performClick()
        // The first tap on the loyalty row offers to join the programme.
        waitFor("the join dialog") { shown("Join the loyalty programme") }
        compose.onNodeWithText("OK").performClick()
        // Joining is confirmed by a second message.
        waitFor("the activation message") { shown("The loyalty card is activated.") }
        compose.onNodeWithText("OK").performClick()
        // After joining, the same row opens the loyalty card screen itself.
        compose.onNodeWithText("Loyalty card").performScrollTo().performClick()
        waitFor("the loyalty card") { top() is LoyaltyFragment }
        // The card is shown once its "Valid until" line appears.
        waitFor("the card's date") { compose.onAllNodes(hasText("Valid until", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        call("GET", "loyaltyCard", token("ida@example.dk", "hemmelig1"))
        // The older loyalty screen opens on the same card when started.
        val older = launch(LoyaltyActivity::class.java)
        // The older screen counts as open once its trips-history button is visible.
        waitFor("the older card") { older.findViewById<View>(R.id.loyalty_trips_history_button).isShown }
    }

    @Test
    fun freeBikesShowTheWeekendOfferAndPutTheBikesOnTheBooking() {
        openMenu()
        compose.onNodeWithText("Free bikes").performScrollTo().performClick()
        waitFor("free bikes") { top() is FreeBikesFragment }
        val bikes = top() as FreeBikesFragment
        // The view model is fetched with the fragment as owner, to reach the booking manager it
        // holds.
        val viewModel = ViewModelProvider(bikes)[FreeBikesViewModel::class.java]
        // The private booking manager is read by reflection, so the test can set the ride's start
        // time directly.
        val booking = FreeBikesViewModel::class.java.getDeclaredField("bookingCreationManager").apply { isAccessible = true }.get(viewModel) as BookingCreationManager
        val confirm = bikes.requireView().findViewById<View>(R.id.confirm_button)
        // Each load ends before the next starts: a late answer would replace the newer one.
        val loaded = { !RefreshListBinding.bind(bikes.requireView()).refreshLayout.isRefreshing }
        waitFor("the first load") { loaded() }
        // A weekday ride has no free bikes; a Saturday ride takes two.
        booking.startTime = LocalDateTime.now().with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY))
        bikes.reload()
        // With no offer, the list shows its empty text and the confirm button is disabled.
        waitFor("no offer") { loaded() && RefreshListBinding.bind(bikes.requireView()).emptyText.isShown && !confirm.isEnabled }
        // A ride on next Saturday gets the two-bike offer.
        booking.startTime = LocalDateTime.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
        bikes.reload()
        waitFor("the offer") { loaded() && confirm.isEnabled }
        confirm.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting sets twoBikesEnabled in the booking's add-ons.
        waitFor("the bikes on the booking") { booking.addonsLiveData.value?.twoBikesEnabled == true }
        // The screen then shows the bikes as already booked.
        waitFor("the booked row") { texts(menu).contains("On your booking") && texts(menu).contains("Two bikes") }
        // The screen reloads 200 ms after the confirmation; that runs while it is still open.
        repeat(15) { idle() }
    }

    @Test
    fun debugScreenAddsAMockRideAndForcesTheRatingPrompt() {
        // The debug screen needs only a signed-in user, not the menu.
        signIn()
        val debug = launch(DebugActivity::class.java)
        // The second button adds a mock ride, which then appears in the summary text.
        debug.findViewById<View>(R.id.button_two).performClick()
        waitFor("the mock ride") { debug.findViewById<TextView>(R.id.summary_view).text.contains("MOCK TRIP") }
        debug.findViewById<CompoundButton>(R.id.switch_two).performClick()
        // A newly launched debug screen shows the switch still on, so its state outlives the
        // activity.
        val again = launch(DebugActivity::class.java)
        assertTrue(again.findViewById<CompoundButton>(R.id.switch_two).isChecked)
    }

    @Test
    fun htmlPageShowsItsTitleAndText() {
        // The page type goes in as an extra; TERMS selects the terms page.
        val intent = Intent(app, HtmlActivity::class.java).putExtra("type", HtmlViewType.TERMS)
        val page = launch(HtmlActivity::class.java, intent)
        assertEquals("terms of use", page.findViewById<TextView>(R.id.title_text).text.toString())
        // The content text includes the terms address.
        assertTrue(page.findViewById<TextView>(R.id.content_text).text.contains("taxa.example/terms"))
    }

    // ---- rules the jobs rest on

    @Test
    fun profileDeleteRemovesTheAccountAndRestartsOnboarding() {
        openMenu()
        compose.onNodeWithText("My profile").performClick()
        waitFor("the profile") { top() is InfoFragment }
        // No control of the profile screen sends Submit any more ("Don't save" leaves the screen).
        (top() as InfoFragment).viewModel.onAction(ProfileAction.Submit)
        // Deleting the account restarts onboarding.
        waitFor("onboarding") { started(OnboardingActivity::class.java) != null }
        // A raw password-grant token request is sent over HTTP, outside the app's helpers.
        val c = URL(root + "apiv3/token").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET&username=ida%40example.dk&password=hemmelig1".toByteArray()) }
        // A 400 answer shows the deleted account can no longer sign in.
        assertEquals(400, c.responseCode)
    }

    @Test
    fun profileLogOutForgetsTheUserAndRestartsOnboarding() {
        openMenu()
        compose.onNodeWithText("My profile").performClick()
        waitFor("the profile") { top() is InfoFragment }
        // "Turn off alerts" starts the system's app notification settings.
        compose.onNodeWithText("Turn off alerts").performScrollTo().performClick()
        // No started intent names android.app.Activity as its component, so started() only drains
        // the queue into seen and returns null; the wait then looks for the settings action among
        // all seen intents.
        waitFor("the notification settings") { started(Activity::class.java) == null && seen.any { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS } }
        // Logging out from the profile ends at onboarding, like deleting does.
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        waitFor("onboarding") { started(OnboardingActivity::class.java) != null }
        assertTrue(menu.isFinishing)
    }

    @Test
    fun editPhoneRefusesAWrongCode() {
        openMenu()
        compose.onNodeWithText("My profile").performClick()
        waitFor("the phone") { shown("87654321") }
        compose.onNodeWithText("87654321").performClick()
        waitFor("the phone screen") { top() is EditNumberFragment }
        compose.onNode(hasSetTextAction() and hasText("Phone number")).performTextReplacement("22334455")
        compose.onNodeWithText("Send change request").performClick()
        waitFor("the code") { Backend.lastMessageTo("+45 22334455") != null }
        // The code is the text after ": " in the last message to the new number.
        val code = Backend.lastMessageTo("+45 22334455")!!.substringAfter(": ")
        // A code different from the real one is entered: "1111", or "2222" when the real code is
        // "1111".
        compose.onNode(hasSetTextAction() and hasText("Verification code")).performTextReplacement(if (code == "1111") "2222" else "1111")
        compose.onNodeWithText("Confirm").performClick()
        waitFor("the wrong-code text") { shown("Wrong code") }
        // A wrong code keeps the phone editor open and leaves the stored number unchanged.
        assertTrue(top() is EditNumberFragment)
        assertEquals(87654321L, profile()["phone"].asJsonObject["number"].asLong)
    }

    @Test
    fun fiveStarSurveyOffersTheStoreAndStillSends() {
        openMenu()
        val jobId = doneRide()
        val details = rideDetails(jobId)
        details.findViewById<View>(R.id.action_button).performClick()
        // The survey is built from the intent the action button started.
        val survey = launch(SurveyActivity::class.java, started(SurveyActivity::class.java))
        val bar = waitForView<RatingBar>(survey, R.id.item_survey_stars_rating_bar)
        // Five stars lead to the store offer in addition to sending the rating.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        idle()
        val choices = survey.findViewById<RecyclerView>(R.id.item_survey_question_choices_list)
        waitFor("the choices") { choices.childCount > 0 }
        choices.getChildAt(0).performClick()
        binding<RecyclerButtonBinding>(survey).button.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's view tree is searched depth first for the TextView reading "Rate us".
        fun find(v: View): View? = if (v is TextView && v.text == "Rate us") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        // Tapping the store option starts a view intent for the app's store page.
        waitFor("the store") { browsed() == "market://details?id=com.example.bookingapp" }
        // The survey is still sent and closed after the store offer.
        waitFor("the survey sent") { survey.isFinishing }
        val ride = call("GET", "booking/$jobId", token("ida@example.dk", "hemmelig1")).asJsonObject
        assertEquals(5, ride["ratings"].asJsonArray[0].asJsonObject["ratingStars"].asInt)
    }

    @Test
    fun historyWithoutRidesShowsItsEmptyText() {
        openMenu()
        compose.onNodeWithText("History").performScrollTo().performClick()
        waitFor("the history") { top() is HistoryFragment }
        // A user without rides sees the history's empty text.
        waitFor("the empty text") { texts(menu).contains("No rides yet") }
    }

    // ---- screens

    /** Signs Ida in on the launcher's sign-in screen, then opens the menu as the map overlay's badge does. */
    private fun openMenu() {
        signIn()
        // The cx and cy extras are the ones the map overlay's badge passes when it starts the
        // menu.
        val intent = Intent(app, MenuActivity::class.java).putExtra("cx", 124).putExtra("cy", 40)
        menu = launch(MenuActivity::class.java, intent)
        // Rows carry a "!" badge until the user's profile shows them verified.
        waitFor("the menu") { shown("History") && !shown("!") }
    }

    private fun signIn() {
        // Every test registers the user here, so profile and booking calls can sign in.
        user("ida@example.dk", "hemmelig1")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val onboarding = launch(OnboardingActivity::class.java)
        fun onTop() = onboarding.supportFragmentManager.findFragmentById(R.id.main_content)
        // In these tests, onboarding always starts on the consent step.
        waitFor("the terms step") { onTop() is MarketingConsentFragment }
        // Popping the consent step reveals the sign-in screen.
        onboarding.supportFragmentManager.popBackStackImmediate()
        waitFor("sign-in") { onTop() is SignInFragment }
        with(binding<ItemPaymentBinding>(onTop())) {
            switchPanel.emailInputEt.setText("ida@example.dk")
            switchPanel.passwordInputEt.setText("hemmelig1")
            saveButton.performClick()
        }
        // The onboarding activity stays in opened and is closed in tearDown.
        waitFor("the main screen") { started(MainActivity::class.java) != null }
    }

    /** Opens My profile from the menu and returns its state once the form has been filled and stays as it is. */
    private fun openProfileForEditing(): StateFlow<ProfileUiState> {
        openMenu()
        compose.onNodeWithText("My profile").performClick()
        waitFor("the profile") { top() is InfoFragment }
        // The state flow is taken from the profile screen's view model, and the callers check it.
        val profileState = (top() as InfoFragment).viewModel.uiState
        // Each profile read refills the form, so editing waits for the reads the menu and the profile start.
        waitFor("the profile read") { !profileState.value.isLoading && profileState.value.userProfile.taxaNuProfile != null }
        // Half a second of wall time passes while the looper keeps running, so reads already under
        // way land before the test edits.
        val settled = System.currentTimeMillis() + 500
        waitFor("the profile reads to settle") { System.currentTimeMillis() > settled }
        return profileState
    }

    /**
     * Any node showing exactly this text counts, whether or not it is on screen.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** From the menu's History row to the ride's row, then the details screen it opens. */
    private fun rideDetails(jobId: Int): ReceiptActivity {
        compose.onNodeWithText("History").performScrollTo().performClick()
        waitFor("the history") { top() is HistoryFragment }
        val list = top()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // On timeout, the message includes the list's visibility, child and item counts, and the
        // back end's done bookings.
        waitFor("the ride", { "${list.isShown} ${list.childCount} ${list.adapter?.itemCount} " + call("GET", "bookings/Done", token("ida@example.dk", "hemmelig1")) }) { list.isShown && list.findViewById<View>(R.id.record_details) != null }
        // findViewById returns the first matching view in the list, so this opens the first ride
        // row.
        list.findViewById<View>(R.id.record_details).performClick()
        val intent = started(ReceiptActivity::class.java)!!
        // The opened row must be the expected job.
        assertEquals(jobId.toLong(), intent.getLongExtra("jobId", 0))
        val details = launch(ReceiptActivity::class.java, intent)
        // The details screen is ready once its action button is visible; on timeout, its texts and
        // progress list state are included in the message.
        waitFor("the details", { texts(details) + details.findViewById<RecyclerView>(R.id.recycler_progress_list)?.let { "${it.isShown} ${it.childCount} ${it.adapter?.itemCount}" } }) { details.findViewById<View>(R.id.action_button)?.isShown == true }
        return details
    }

    private fun <T : View> waitForView(activity: Activity, id: Int): T {
        // Waits until the view exists, because some screens add their views only after loading.
        waitFor("view $id") { activity.findViewById<View>(id) != null }
        return activity.findViewById(id)
    }

    /**
     * Collects the text of every visible TextView in depth-first order, starting from the window's
     * decor view.
     */
    private fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /**
     * Controllers of all launched activities, in launch order, so tearDown can close them newest
     * first.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * The menu's frameContainer holds its current screen, such as the main menu, profile or
     * history.
     */
    private fun top(): Fragment? = menu.supportFragmentManager.findFragmentById(R.id.frameContainer)

    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(screen: Any?): T =
        screen!!.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as T

    private fun started(type: Class<out Activity>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.onEach { seen += it }
            .firstOrNull { it.component?.className == type.name } ?: seen.lastOrNull { it.component?.className == type.name }

    private fun browsed(): String? {
        // The call is made only to drain the queue into seen, since no intent names
        // android.app.Activity.
        started(Activity::class.java)
        // The newest view intent's data is returned, such as the browser or store address.
        return seen.lastOrNull { it.action == Intent.ACTION_VIEW }?.dataString
    }

    private val seen = ArrayList<Intent>()

    /**
     * Runs 20 ms of main-looper time, shorter than in waitFor's rounds elsewhere, so checks run
     * often.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun waitFor(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
        // Polling gives up after 20 seconds of wall time.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            // On failure, the message names what was awaited and adds state(), which is null
            // unless given.
            check(System.currentTimeMillis() < end) { "no $what ${state()}" }
            Thread.sleep(2)
        }
    }

    private fun outbox(to: String): Int {
        // outbox is a static field of Backend, read by reflection; each entry's first string is
        // the recipient.
        val field = Backend::class.java.getDeclaredField("outbox").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(null) as List<Array<String>>).count { it[0] == to }
    }

    // ---- the back end, over HTTP as the app talks to it

    /** A finished ride from Hovedbanegården to the Rådhus, 40 days ago (last month) unless told; returns its job id. */
    private fun doneRide(daysAgo: Int = 40): Int {
        // A ride from address 103 to address 104 is booked with the user's token.
        val jobId = call("POST", "booking", token("ida@example.dk", "hemmelig1"), """{"pickupAddressId":103,"setDownAddressId":104,"vehicleType":7}""")
            .asJsonObject["jobId"].asInt
        // Four advances take the ride from booking to its end.
        repeat(4) { Backend.advance(jobId) }
        // Backdating 40 days puts the ride in the previous month for the history list; 0 keeps it
        // today.
        Backend.backdate(jobId, daysAgo)
        return jobId
    }

    /**
     * The profile is read with a fresh token; a password can be given after it has been changed.
     */
    private fun profile(password: String = "hemmelig1") = call("GET", "userProfile", token("ida@example.dk", password)).asJsonObject
}
