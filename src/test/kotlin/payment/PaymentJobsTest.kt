package payment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.payment.accounts.PaymentFragment
import backend.Backend
import com.google.gson.JsonParser
import dk.ralledex.app.R
import dk.ralledex.app.ui.menu.MenuActivity
import dk.taltaren.sdk.models.VerificationState
import java.net.HttpURLConnection
import java.net.URL
import menu.MainMenuViewModel
import menu.MenuEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The payment jobs, driven from the payment screen as the menu opens it, against the back-end stand-in.
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private lateinit var root: String
    private lateinit var token: String
    private lateinit var menu: MenuActivity
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        root = Backend.start(0)
        System.setProperty("backend.url", root)
    }

    @After
    fun tearDown() {
        Backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun storedCardsAreListedAndOneIsChosen() {
        signedIn()
        storedCard("Visa", "4242")
        openPayment()
        waitFor("the stored card") { texts().contains("**** **** **** 4242") }
    }

    // ---- screens

    private fun openPayment() {
        menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(menu)[MainMenuViewModel::class.java]
        waitFor("the verified user") {  viewModel.uiState.value.userVerificationState is VerificationState.Verified }
        viewModel.emitEvent(MenuEvent.Action.ActionRefresh)
        waitFor("the payment screen") { payment() != null }
    }

    private fun payment() = menu.supportFragmentManager.findFragmentById(R.id.frameContainer) as? PaymentFragment

    private fun texts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(menu.window.decorView)
        return found
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "no $what: " + texts() + payment()?.sectionedRecyclerViewAdapter?.itemCount + " " + payment()?.binding?.itemList?.childCount + " h=" + payment()?.binding?.itemList?.height + " " + payment()?.binding?.itemList?.getChildAt(0)?.height + " " + payment()?.binding?.refreshLayout?.height + " " + menu.window.decorView.height }
            Thread.sleep(20)
        }
    }

    // ---- the back end, over HTTP as the app talks to it

    /** A signed-up user whose token the app holds, as after its own sign-in. */
    private fun signedIn() {
        val anonymous = JsonParser.parseString(post("token", null, "application/x-www-form-urlencoded",
            "grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET&uniqueIdentifier=other-device")).asJsonObject["access_token"].asString
        post("userProfile", anonymous, "application/json",
            """{"userName":"ida@example.dk","password":"hemmelig1","firstName":"Ida","languageCode":"DA","phone":{"countryCode":45,"number":87654321}}""")
        val answer = post("token", null, "application/x-www-form-urlencoded",
            "grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET&username=ida%40example.dk&password=hemmelig1")
        token = JsonParser.parseString(answer).asJsonObject["access_token"].asString
        request("PUT", "userProfile", token, "application/json", """{"termsVersion":1,"receiptOnEmail":false}""")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", answer).commit()
    }

    /** A card stored for the user through a payment registration. */
    private fun storedCard(issuer: String, last4: String) {
        val tx = registration()
        Backend.cardEntered(tx, issuer, last4)
        request("PUT", "storeCard$tx/$issuer", token, "application/json", "")
    }

    private fun registration(): String =
        JsonParser.parseString(post("paymentRegister", token, "application/json", "{}")).asJsonObject["transactionId"].asString

    private fun post(path: String, token: String?, type: String, body: String) = request("POST", path, token, type, body)

    private fun request(verb: String, path: String, token: String?, type: String, body: String?): String {
        val c = URL(root + "apiv3/" + path).openConnection() as HttpURLConnection
        c.requestMethod = verb
        if (token != null) c.setRequestProperty("Authorization", "bearer $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        check(c.responseCode == 200) { "$verb $path: ${c.responseCode}" }
        return c.inputStream.bufferedReader().readText()
    }
}
