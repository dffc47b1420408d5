/*
 * Drives the payment screen's jobs end to end under Robolectric. Each test starts the back end,
 * publishes its address as the backend.url system property, and seeds users, cards, vouchers and
 * business accounts over HTTP. It then opens a screen and polls the view tree until the expected
 * text or state appears. Every view helper reads `screen`, so openMenu, openPayment or a direct
 * assignment must come before any lookup or click. Activities the screen launches for a result are
 * not run by Robolectric: the test captures the launched intent, builds that activity itself, and
 * hands its result back to `screen`.
 */
package payment

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.order.EditAction
import app.ui.order.OrderOverviewViewModel
import dk.ralledex.app.ui.createbooking.OrderOverviewActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.accounts.PaymentFragment
import app.payment.accounts.PaymentMethodAdapter
import app.payment.accounts.PaymentPresenter
import backend.Backend
import backend.StandInCalls
import booking.BookingCreationManager
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import dk.ralledex.app.R
import dk.ralledex.app.ui.menu.MenuActivity
import dk.ralledex.app.ui.payment.PaymentActivity
import dk.ralledex.app.ui.scanner.BarcodeCaptureActivity
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v2.responses.Card
import dk.taltaren.sdk.models.VerificationState
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.ui.main.PiaActivity
import eu.quamera.pia.ui.webview.ThreeDSecureActivity
import eu.quamera.pia.ui.webview.PaytrailActivity
import eu.quamera.pia.ui.wallet.WalletPaymentActivity
import eu.quamera.pia.card.MerchantDetails
import eu.quamera.pia.card.PaymentRegistration
import eu.quamera.pia.card.PaytrailActivityLauncherInput
import eu.quamera.pia.card.TransactionCallback
import eu.quamera.pia.data.exception.PiaErrorCode
import eu.quamera.pia.data.model.MerchantInfo
import eu.quamera.pia.data.model.PiaResult
import app.result.ParcelableActivityResultContract
import support.RegistrationReference
import android.net.Uri
import java.time.LocalDateTime
import menu.MainMenuViewModel
import menu.MenuEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// The payment jobs, driven from the payment screen as the menu opens it, and the same screen inside the order
// overview, against the back-end stand-in. A tall screen lays out the whole list.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PaymentJobsTest : StandInCalls {
    /**
     * The rule launches nothing itself, because activities are built with Robolectric; its
     * waitForIdle settles the overview's Compose content between polls.
     */
    @get:Rule
    val compose = createEmptyComposeRule() // drives the order overview's endless car animation
    /**
     * Required by StandInCalls and assigned in setUp from the back end's start address, so no
     * back-end helper may run before setUp.
     */
    override lateinit var root: String
    /** The screen that shows the payment methods: the menu, or the order overview. */
    private lateinit var screen: FragmentActivity
    /**
     * The Robolectric application, used for preferences, permissions and intents.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        // Started for each test and stopped in tearDown; the same address becomes both the
        // helpers' root and the system property.
        root = Backend.start(0)
        System.setProperty("backend.url", root)
    }

    @After
    fun tearDown() {
        Backend.stop()
        // Cleared so that nothing from one test's address remains after it; the next setUp sets
        // the property again.
        System.clearProperty("backend.url")
    }

    @Test
    fun storedCardsAreListedAndOneIsChosen() {
        signedIn()
        storedCard("Visa", "4242")
        openPayment()
        waitFor("the stored card") { texts().contains("**** **** **** 4242") }
        click("**** **** **** 4242")
        // The card counts as chosen once the toggle in its list row is checked.
        waitFor("the card chosen") { (row("**** **** **** 4242").findViewById<CompoundButton>(R.id.cardToggle)).isChecked }
        // Cancel posts the close event: the chosen payment is saved.
        payment()!!.binding.cancelButton.performClick()
        // The saved payment type is read from default preferences; matching the last four digits
        // ties it to the chosen card.
        waitFor("the payment saved") { prefs().getString("paymentManager_currentPaymentType", "")!!.contains("4242") }
    }

    @Test
    fun orderOverviewShowsThePaymentMethodsWhereTheChosenCardBecomesTheBookingsPayment() {
        signedIn()
        storedCard("Visa", "4242")
        // The menu is needed only until the profile has loaded, and it is taken to destroyed so
        // the overview becomes the one live screen.
        openMenu().pause().stop().destroy() // the user's profile loaded
        val overview = Robolectric.buildActivity(OrderOverviewActivity::class.java).setup().get()
        screen = overview
        // ViewModelProvider keyed on the overview returns the same view model instance the
        // activity uses, so emitted events and state reads reach it.
        val viewModel = ViewModelProvider(overview)[OrderOverviewViewModel::class.java]
        // The overview's route to its payment screen; no control on the overview emits it.
        viewModel.emitEvent(EditAction.Confirmed)
        // Compose is settled on every poll before the fragment manager is asked for the payment
        // fragment.
        waitFor("the payment screen") { compose.waitForIdle(); payment() != null }
        waitFor("the stored card") { texts().contains("**** **** **** 4242") }
        click("**** **** **** 4242")
        payment()!!.binding.cancelButton.performClick()
        waitFor("the overview again") { payment() == null }
        waitFor("the card as the booking's payment") {
            // Both the stored preference and the overview's own state must reflect the card; the
            // state holds the issuer, not the digits.
            prefs().getString("paymentManager_currentPaymentType", "")!!.contains("4242") && viewModel.uiStateFlow.value.payment == "Visa"
        }
    }

    @Test
    fun cardIsAddedThroughTheProviderSetToSucceed() {
        signedIn()
        openPayment()
        waitFor("the payment methods") { texts().contains("Add card") }
        click("Add card")
        // The intent the screen launched for a result; Robolectric records it but does not start
        // the activity.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PiaActivity::class.java.name, started.intent.component!!.className)
        // The card the user enters on the provider's page, and the provider set to answer success.
        val tx = registration()
        Backend.cardEntered(tx, "Visa", "1111")
        PiaSDK.answerNextProcessWithSuccess(tx)
        // Built from the captured intent so that the provider's activity reads the extras the
        // screen put on it.
        val pia = Robolectric.buildActivity(PiaActivity::class.java, started.intent).setup().get()
        waitFor("the provider's answer") { pia.isFinishing }
        // The provider's result code and intent are handed to the screen as if the system had
        // returned them.
        shadowOf(screen).receiveResult(started.intent, shadowOf(pia).resultCode, shadowOf(pia).resultIntent)
        waitFor("the new card") { texts().contains("**** **** **** 1111") }
        // The back end's card list confirms that the card was stored, not only shown.
        assertTrue(call("GET", "paymentCards", token()).toString().contains("\"last4Digit\":\"1111\""))
    }

    @Test
    fun cardIsDeletedAfterConfirming() {
        signedIn()
        storedCard("Visa", "4242")
        openPayment()
        waitFor("the stored card") { texts().contains("**** **** **** 4242") }
        // No row shows the delete control (nothing turns the list's payment mode off): the adapter's callback.
        presenter().onCardDeleted(cards().single(), 1)
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        answer(DialogInterface.BUTTON_POSITIVE)
        waitFor("the card gone") { !texts().contains("**** **** **** 4242") }
        // An empty JSON array means the back end holds no cards for the user after the deletion.
        assertEquals("[]", call("GET", "paymentCards", token()).toString())
    }

    @Test
    fun businessAccountSignsInAndOut() {
        signedIn()
        // The account whose credentials the sign-in dialog is given below.
        Backend.addBusinessAccount("firma@example.dk", "konto123", "Firma ApS", "Hovedkonto")
        openPayment()
        waitFor("the sign-in entry") { texts().contains("Sign in to the business account") }
        click("Sign in to the business account")
        waitFor("the sign-in dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's fields are found by their hints inside its own window, not in the screen's.
        edit(dialog.window!!.decorView, "E-mail").setText("firma@example.dk")
        edit(dialog.window!!.decorView, "Password").setText("konto123")
        answer(DialogInterface.BUTTON_POSITIVE)
        waitFor("the business account") { texts().containsAll(listOf("Firma ApS", "Sign out of the business account")) }
        click("Sign out of the business account")
        // The second condition rules out the sign-in dialog, which could otherwise still be
        // reported as the latest one.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() != dialog }
        answer(DialogInterface.BUTTON_POSITIVE)
        waitFor("the sign-in entry again") { texts().contains("Sign in to the business account") }
        // The back end's profile flag confirms that the sign-out reached the server.
        assertTrue(call("GET", "taxaNuProfile", token()).toString().contains("\"loggedIn\":false"))
    }

    @Test
    fun voucherCodeIsPrebookedAndShown() {
        signedIn()
        // The voucher expires 30 days ahead, so it is still valid when the code is applied.
        Backend.addVoucher("SOMMER", 50.0, false, LocalDateTime.now().plusDays(30))
        storedCard("Visa", "4242")
        openPayment()
        // A selected pickup address is in place before the code is applied, as in the invalid-code
        // test.
        pickupChosen()
        waitFor("the stored card") { texts().contains("**** **** **** 4242") }
        // Choosing this method is what the next wait expects to enable the voucher input.
        click("MobilePay")
        waitFor("the voucher field open") { voucherInput().isEnabled }
        voucherInput().setText("SOMMER")
        row("Apply").findViewById<View>(R.id.applyVoucherButton).performClick()
        // Only the prefix is matched, so the amount's formatting after 50 does not matter.
        waitFor("the voucher") { texts().any { it.startsWith("Voucher SOMMER: 50") } }
    }

    @Test
    fun scannedCodeReachesTheVoucherField() {
        signedIn()
        storedCard("Visa", "4242")
        openPayment()
        waitFor("the stored card") { texts().contains("**** **** **** 4242") }
        click("MobilePay")
        waitFor("the voucher field open") { voucherInput().isEnabled }
        // Opens the scanner straight from the fragment, which launches it for a result.
        payment()!!.openBarcodeScanner()
        val started = shadowOf(screen).nextStartedActivityForResult
        // The camera permission is granted before the scanner is built, so it can start with the
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(BarcodeCaptureActivity::class.java, started.intent).setup().get()
        // A camera frame in which the detector found the code.
        val barcode = Barcode().apply { rawValue = "SOMMER"; displayValue = "SOMMER" }
        // The scanner's private processor is read by reflection, so that detections can be pushed
        // into it without a camera.
        val processor = BarcodeCaptureActivity::class.java.getDeclaredField("processor").apply { isAccessible = true }.get(scanner) as MultiProcessor<Barcode>
        // One barcode under key 0, empty frame metadata, and the detector reported as operational.
        processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, barcode) }, Frame.Metadata(), true))
        waitFor("the scanner's answer") { scanner.isFinishing }
        shadowOf(screen).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        waitFor("the scanned code") { voucherInput().text.toString() == "SOMMER" }
    }

    @Test
    fun paymentTabsActivityOpensOnThePaymentMethods() {
        signedIn()
        val tabs = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // The fragment is waited for until resumed, since the pager attaches it after the
        // activity's own setup.
        waitFor("the payment methods tab") { tabs.supportFragmentManager.fragments.any { it is PaymentFragment && it.isResumed } }
        // The pager holds exactly two pages.
        assertEquals(2, tabs.binding.viewPager.adapter!!.count)
    }

    @Test
    fun threeDSecureScreenOpensWithItsPage() {
        // The provider's 3-D Secure page comes as HTML; its outside hosts are not loaded here.
        val intent = Intent(app, ThreeDSecureActivity::class.java).putExtra("bundle_html", "<html><body>3-D Secure</body></html>")
        // This local value hides the `screen` field; this test uses no view helper that reads the
        // field.
        val screen = Robolectric.buildActivity(ThreeDSecureActivity::class.java, intent).setup().get()
        idle()
        // Staying open after the looper has run shows that the HTML extra was accepted.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun walletPaymentWithoutItsWalletAppFinishesWithThatFailure() {
        val wallet = Robolectric.buildActivity(WalletPaymentActivity::class.java).setup().get()
        // With no wallet app installed in the Robolectric environment, the activity finishes
        // during setup.
        assertTrue(wallet.isFinishing)
        val result = shadowOf(wallet).resultIntent.getParcelableExtra<PiaResult>("BUNDLE_COMPLETE_RESULT")!!
        assertEquals(PiaErrorCode.WALLET_APP_NOT_FOUND, result.error!!.code)
    }

    @Test
    fun paytrailEndsWithAFailureWithoutATransactionAndDropsAnAnswerThatComesAfterIt() {
        // Merchant information alone, with no transaction input, so the activity has no
        // transaction to work on.
        val withoutTransaction = Intent(app, PaytrailActivity::class.java).putExtra("BUNDLE_MERCHANT_INFO", MerchantInfo("12345", true))
        val paytrail = Robolectric.buildActivity(PaytrailActivity::class.java, withoutTransaction).setup().get()
        assertTrue(paytrail.isFinishing)
        // The failure comes back in the result intent under this key, with its error code.
        assertEquals(PiaErrorCode.TRANSACTION_INFO_NULL, shadowOf(paytrail).resultIntent.getParcelableExtra<PiaResult>("PIA_RESULT_INTENT_KEY")!!.error!!.code)
        // The screen's payment registration answers only after the user has left it.
        var registration: TransactionCallback? = null
        // The registration keeps the callback instead of answering, so the test decides when the
        // answer arrives.
        val input = PaytrailActivityLauncherInput(MerchantDetails("12345", PiaSDK.Environment.TEST), RegistrationReference<PaymentRegistration>(object : PaymentRegistration {
            override fun registerPayment(callbackWithTransaction: TransactionCallback) { registration = callbackWithTransaction }
        }))
        val withInput = Intent(app, PaytrailActivity::class.java).putExtra(ParcelableActivityResultContract.getKey(), input)
        // The activity runs through its full lifecycle to destroyed before any answer exists.
        Robolectric.buildActivity(PaytrailActivity::class.java, withInput).setup().pause().stop().destroy()
        // The late answer comes after destroy; idling the looper afterwards must not throw, and
        // that is all this test requires.
        registration!!.successWithTransactionIDAndRedirectURL("T-1", Uri.parse("https://example.dk/paytrail"))
        idle()
    }

    // ---- rules the jobs rest on

    @Test
    fun providerAnsweringCancelledStoresNoCard() {
        signedIn()
        openPayment()
        waitFor("the payment methods") { texts().contains("Add card") }
        click("Add card")
        val started = shadowOf(screen).nextStartedActivityForResult
        // No success is preset for this transaction, unlike the add-card test, so the provider
        // finishes with the answer this test treats as cancelled.
        val pia = Robolectric.buildActivity(PiaActivity::class.java, started.intent).setup().get()
        waitFor("the provider's answer") { pia.isFinishing }
        shadowOf(screen).receiveResult(started.intent, shadowOf(pia).resultCode, shadowOf(pia).resultIntent)
        // One idle after the result is enough here, since an empty list needs no back-end load.
        idle()
        assertTrue(texts().contains("No saved cards"))
        // The back end still lists no cards.
        assertEquals("[]", call("GET", "paymentCards", token()).toString())
    }

    @Test
    fun wrongBusinessPasswordShowsLoginFailed() {
        signedIn()
        Backend.addBusinessAccount("firma@example.dk", "konto123", "Firma ApS", "Hovedkonto")
        openPayment()
        waitFor("the sign-in entry") { texts().contains("Sign in to the business account") }
        click("Sign in to the business account")
        val dialog = ShadowDialog.getLatestDialog()
        edit(dialog.window!!.decorView, "E-mail").setText("firma@example.dk")
        // The right address with a wrong password, so the back end refuses the sign-in.
        edit(dialog.window!!.decorView, "Password").setText("forkert")
        answer(DialogInterface.BUTTON_POSITIVE)
        // The error is a new dialog, distinct from the sign-in dialog.
        waitFor("the error") { ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == "Login failed." })
        // The refused sign-in leaves the back-end profile signed out.
        assertTrue(call("GET", "taxaNuProfile", token()).toString().contains("\"loggedIn\":false"))
    }

    @Test
    fun unknownVoucherCodeIsShownAsNotValid() {
        signedIn()
        storedCard("Visa", "4242")
        openPayment()
        pickupChosen()
        waitFor("the stored card") { texts().contains("**** **** **** 4242") }
        click("MobilePay")
        waitFor("the voucher field open") { voucherInput().isEnabled }
        // A code the back end has never been given.
        voucherInput().setText("UKENDT")
        row("Apply").findViewById<View>(R.id.applyVoucherButton).performClick()
        waitFor("the voucher error") { texts().contains("Voucher UKENDT is not valid") }
    }

    // ---- screens

    private fun openPayment() {
        // The menu's refresh action is what opens the payment fragment on the menu screen.
        val viewModel = ViewModelProvider(openMenu().get())[MainMenuViewModel::class.java]
        viewModel.emitEvent(MenuEvent.Action.ActionRefresh)
        waitFor("the payment screen") { payment() != null }
    }

    /** The menu, once it has loaded the signed-in user's profile (as the main screen's start does too). */
    private fun openMenu(): ActivityController<MenuActivity> {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup()
        screen = menu.get()
        val viewModel = ViewModelProvider(menu.get())[MainMenuViewModel::class.java]
        // Waits until the menu's view model reports the user as verified, which needs the profile
        // from the back end.
        waitFor("the verified user") {  viewModel.uiState.value.userVerificationState is VerificationState.Verified }
        return menu
    }

    /**
     * Null while the payment fragment is not attached; tests use this both to wait for it and to
     * wait for it to leave.
     */
    private fun payment() = screen.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().firstOrNull()

    /**
     * Scoped to the current screen activity, so it is only valid after `screen` is set.
     */
    private fun presenter() = ViewModelProvider(screen)[PaymentPresenter::class.java]

    /**
     * Reads the adapter's private card list by reflection from the fragment's payment section; the
     * fragment must be shown.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cards() = PaymentMethodAdapter::class.java.getDeclaredField("cards").apply { isAccessible = true }
        .get(payment()!!.paymentSection) as List<Card>

    /** The pickup address of the booking being made, as the main screen sets it. */
    private fun pickupChosen() {
        // The presenter's private booking manager is taken by reflection, so the address can be
        // set as the main screen would set it.
        val field = PaymentPresenter::class.java.getDeclaredField("bookingCreationManager").apply { isAccessible = true }
        val manager = field.get(presenter()) as BookingCreationManager
        manager.selectedAddress = StreetAddress().apply { addressID = 101 }
        // The address is posted after it is set, so observers see the selected one.
        manager.postPendingAddress()
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun voucherInput() = screen.findViewById<EditText>(R.id.voucherInput)

    /** The list row holding [text]. */
    private fun row(text: String): View {
        // Fails with a null assertion when no TextView shows exactly this text.
        var v: View = find(screen.window.decorView) { it is TextView && it.text.toString() == text }!!
        // Climbs to the direct child of the RecyclerView, which is the list row; text outside any
        // RecyclerView ends in a failed cast at the top of the view tree.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun click(text: String) {
        var v: View = find(screen.window.decorView) { it is TextView && it.text.toString() == text }!!
        // Climbs to the nearest ancestor with a click listener, since the text view itself is
        // often not the clickable view.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        // One looper step lets the click's posted work run before the next check.
        idle()
    }

    /**
     * The cast fails when no EditText under root has this hint.
     */
    private fun edit(root: View, hint: String) = find(root) { it is EditText && it.hint?.toString() == hint } as EditText

    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        // Depth-first and pre-order: the first match wins, and a matching parent hides its
        // children.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun answer(button: Int) {
        // Both AlertDialog kinds are handled; any other latest dialog is left untouched, and only
        // the idle runs.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(button).performClick()
            is android.app.AlertDialog -> dialog.getButton(button).performClick()
        }
        idle()
    }

    private fun texts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            // Buttons and edit fields extend TextView, so their labels and typed text are
            // collected too.
            if (v is TextView) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
        return found
    }

    /**
     * Advances the main looper's clock by 20 ms and runs every task that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    private fun waitFor(what: String, done: () -> Boolean) {
        // The timeout uses wall-clock time, because back-end replies arrive on other threads and
        // not on the paused looper.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            // On timeout the failure names the awaited state and lists every text on the screen.
            check(System.currentTimeMillis() < end) { "no $what: " + texts() }
            // The real sleep gives background threads time to work between looper steps; with 20
            // ms per round, 20 s allows at most about 1000 rounds.
            Thread.sleep(20)
        }
    }

    // ---- the back end, over HTTP as the app talks to it

    /** A signed-up user whose token the app holds, as after its own sign-in. */
    private fun signedIn() {
        // Signs up the user on the back end before asking for a token.
        user("ida@example.dk", "hemmelig1")
        // A password grant as a form body; the @ in the username is percent-encoded as %40.
        val answer = post("token", null, "application/x-www-form-urlencoded",
            "grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET&username=ida%40example.dk&password=hemmelig1")
        // The whole token answer is stored as JSON text under the key the app reads, with commit
        // making it synchronous before any screen opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", answer.toString()).commit()
    }

    /** A token of the user's own, for the test's calls (the app refreshes its token). */
    private fun token() = token("ida@example.dk", "hemmelig1")

    /** A card stored for the user through a payment registration. */
    private fun storedCard(issuer: String, last4: String) {
        val tx = registration()
        // Records the card details the user would enter on the provider's page for this
        // transaction.
        Backend.cardEntered(tx, issuer, last4)
        // Stores the card through the path built from the transaction id and the issuer, with an
        // empty body.
        call("PUT", "storeCard$tx/$issuer", token(), "")
    }

    /**
     * Posts an empty JSON object and returns the transaction id from the answer; a missing field
     * fails the test.
     */
    private fun registration(): String =
        post("paymentRegister", token(), "application/json", "{}").asJsonObject["transactionId"].asString
}
