/*
 * Launches the app's launcher activity under Robolectric against a local HTTP server started for
 * each test, and records which screen it reaches. setUp starts the server with Backend.start() and
 * puts its URL in the backend.url system property, which request() reads; tearDown stops the
 * server and clears the property. Each test polls the main looper with waitFor until the fragment
 * in R.id.main_content, or a started MainActivity intent, is the expected one, and acts on views
 * through view bindings. show prints the activity, the visible fragment tree and the Android and
 * Compose texts, then saves a PNG of the decor view.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.ItemPaymentBinding
import app.binding.ItemToolbarBinding
import app.signin.SignInFragment
import app.ui.destination.DestinationFragment
import app.ui.consent.MarketingConsentFragment
import backend.Backend
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import permissions.PermissionRequestFragment
import splash.SplashFragment

/**
 * The start, as the README's start command runs it: the back-end stand-in on localhost, the app pointed at it,
 * the manifest's launcher under Robolectric through the splash. Each test prints the screen it lands on and
 * writes it to target/start/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * A getter, so each read returns the application of the test now running; Robolectric sets up
     * a new one for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        // request() appends "apiv3/" and the path directly to this value, so the returned URL must
        // end with a slash.
        System.setProperty("backend.url", Backend.start())
        // Frames wait for the clock, which idle() moves one frame on at a time: the main screen animates without end.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        Backend.stop()
        System.clearProperty("backend.url")
    }

    /**
     * A new user: the splash opens an anonymous session and asks for the permissions first; skipping them leads to
     * the sign-in screen with the terms on top.
     */
    @Test
    fun newUser() {
        val activity = launch(OnboardingActivity::class.java)
        // Waits until the splash is gone: some fragment other than SplashFragment is in the
        // container, and null means nothing is shown yet.
        waitFor(activity) { top(activity).let { it != null && it !is SplashFragment } }
        show(activity, "new-user")
        // Each permission screen is closed through its toolbar button. The inner wait holds until
        // that exact instance is replaced, so a following permission screen of the same class is
        // not mistaken for the one just closed.
        while (top(activity) is PermissionRequestFragment) {
            val skipped = top(activity)
            ItemToolbarBinding.bind(skipped!!.requireView()).closeButton.performClick()
            waitFor(activity) { top(activity) !== skipped }
        }
        waitFor(activity) { top(activity) is MarketingConsentFragment }
        // Popping the consent screen off the back stack uncovers the sign-in screen, which the
        // next wait expects.
        activity.supportFragmentManager.popBackStackImmediate()
        waitFor(activity) { top(activity) is SignInFragment }
    }

    /** A user who signed in and granted the permissions: the splash routes to the main screen. */
    @Test
    fun signedInUser() {
        // With both permissions already held, the test expects the consent screen next, with no
        // permission screens before it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val onboarding = launch(OnboardingActivity::class.java)
        waitFor(onboarding) { top(onboarding) is MarketingConsentFragment }
        onboarding.supportFragmentManager.popBackStackImmediate()
        waitFor(onboarding) { top(onboarding) is SignInFragment }
        // A user the stand-in knows, signed in on the sign-in screen.
        register("start@example.com", "Secret123")
        // The sign-in fragment's view is bound with ItemPaymentBinding, whose switchPanel holds
        // the e-mail and password fields.
        with(ItemPaymentBinding.bind(top(onboarding)!!.requireView())) {
            switchPanel.emailInputEt.setText("start@example.com")
            switchPanel.passwordInputEt.setText("Secret123")
            saveButton.performClick()
        }
        // Robolectric records started activities instead of launching them, so a successful
        // sign-in shows up as a queued MainActivity intent.
        waitFor(onboarding) { next(MainActivity::class.java) != null }
        // Started again, the launcher finds the user signed in and goes straight on to the main screen.
        val again = launch(OnboardingActivity::class.java)
        var intent: android.content.Intent? = null
        // next() consumes the queue, so the intent is kept from inside the wait, and MainActivity
        // is then built from it by hand.
        waitFor(again) { next(MainActivity::class.java)?.also { intent = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor(main) { main.supportFragmentManager.findFragmentById(R.id.frame_layout) is DestinationFragment }
        show(main, "signed-in")
    }

    // ---- the start command's output

    private fun show(activity: AppCompatActivity, name: String) {
        // Advances one frame so that pending layout and drawing work runs before the views are
        // read.
        idle()
        val root = activity.window.decorView
        val lines = mutableListOf("Activity: ${activity.javaClass.name}", "Fragments: ${fragments(activity.supportFragmentManager)}")
        collect(root, lines)
        println(lines.joinToString("\n", "---- screen ($name)\n", "\n----"))
        // createBitmap rejects a zero width or height, which a decor view that has not been laid
        // out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates target/start on first use.
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        // The two header lines are always there, so this passes only when at least one button or
        // text was collected.
        assertTrue(lines.size > 2)
    }

    /**
     * Recurses through child fragment managers. For example, visible A with visible children B and
     * C, plus visible D, gives "A [B, C], D".
     */
    private fun fragments(fm: FragmentManager): String = fm.fragments.filter { it.isVisible }.joinToString { f ->
        val children = fragments(f.childFragmentManager)
        f.javaClass.simpleName + if (children.isEmpty()) "" else " [$children]"
    }

    private fun collect(view: View, lines: MutableList<String>) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown) return
        when {
            // Button is checked before TextView because Button extends TextView. A Compose host
            // adds its semantics texts instead of its own.
            view is Button -> lines += "Button: ${view.text}"
            view is TextView && view.text.isNotBlank() -> lines += "Text: ${view.text}"
            view is ViewRootForTest -> semantics(view.semanticsOwner.rootSemanticsNode, lines)
        }
        // Children are walked even after a Button or TextView match.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
    }

    private fun semantics(node: SemanticsNode, lines: MutableList<String>) {
        // Text holds a list of strings per node, joined with spaces: ["Log", "in"] gives "Log in".
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        // A node with an OnClick action is labelled Button, like Android Buttons above.
        val clickable = node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        if (!text.isNullOrBlank()) lines += (if (clickable) "Button: " else "Text: ") + text
        node.children.forEach { semantics(it, lines) }
    }

    // ---- helpers

    /** Registers a user with the stand-in over HTTP, as another device would, with the terms accepted. */
    private fun register(mail: String, password: String) {
        val form = "grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET"
        val anonymous = request("POST", "token", null, "$form&uniqueIdentifier=start-device")
        request("POST", "userProfile", token(anonymous), """{"userName":"$mail","password":"$password","firstName":"Ida","languageCode":"DA","phone":{"countryCode":45,"number":87654321}}""")
        // The mail is form-encoded because it contains '@'. The password is sent as it is, so it
        // must hold no '&', '=', '%' or '+'.
        val signedIn = request("POST", "token", null, "$form&username=${java.net.URLEncoder.encode(mail, "UTF-8")}&password=$password")
        request("PUT", "userProfile", token(signedIn), """{"termsVersion":1,"receiptOnEmail":false}""")
    }

    /**
     * Reads access_token from a JSON token reply; a reply without it fails here.
     */
    private fun token(answer: String) = com.google.gson.JsonParser.parseString(answer).asJsonObject["access_token"].asString

    private fun request(verb: String, path: String, token: String?, body: String): String {
        val c = java.net.URL(System.getProperty("backend.url") + "apiv3/" + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = verb
        token?.let { c.setRequestProperty("Authorization", "bearer $it") }
        c.doOutput = true
        // Only the token endpoint takes a form body; every other call sends JSON.
        c.setRequestProperty("Content-Type", if (path == "token") "application/x-www-form-urlencoded" else "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        // Any status other than 200 fails the test, naming the verb, path and code.
        check(c.responseCode == 200) { "$verb $path: ${c.responseCode}" }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible.
     */
    private fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * The fragment now in R.id.main_content, or null when the container is empty.
     */
    private fun top(activity: AppCompatActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_content)

    /**
     * Takes started intents off the application's queue until one targets type. Intents ahead of
     * it are consumed, and the result is null once the queue is empty.
     */
    private fun next(type: Class<out Activity>): android.content.Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }

    /**
     * Moves the paused main looper clock 17 ms, about one frame, and runs whatever falls due by
     * then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17))

    private fun waitFor(activity: Activity, done: () -> Boolean) {
        // Wall-clock limit of 20 s. Each pass idles one frame, checks, then sleeps 20 ms so that
        // work on other threads can progress.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "${activity.javaClass.simpleName} did not get there" }
            Thread.sleep(20)
        }
    }
}
