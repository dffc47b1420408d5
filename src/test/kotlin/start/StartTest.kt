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
import app.binding.ItemToolbarBinding
import app.signin.SignInFragment
import app.ui.consent.MarketingConsentFragment
import backend.Backend
import dk.ralledex.app.R
import dk.ralledex.app.ui.main.MainActivity
import dk.ralledex.app.ui.onboarding.OnboardingActivity
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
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
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        System.setProperty("backend.url", Backend.start())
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
        waitFor(activity) { top(activity).let { it != null && it !is SplashFragment } }
        show(activity, "new-user")
        while (top(activity) is PermissionRequestFragment) {
            val skipped = top(activity)
            ItemToolbarBinding.bind(skipped!!.requireView()).closeButton.performClick()
            waitFor(activity) { top(activity) !== skipped }
        }
        waitFor(activity) { top(activity) is MarketingConsentFragment }
        activity.supportFragmentManager.popBackStackImmediate()
        waitFor(activity) { top(activity) is SignInFragment }
    }

    // ---- the start command's output

    private fun show(activity: AppCompatActivity, name: String) {
        idle()
        val root = activity.window.decorView
        val lines = mutableListOf("Activity: ${activity.javaClass.name}", "Fragments: ${fragments(activity.supportFragmentManager)}")
        collect(root, lines)
        println(lines.joinToString("\n", "---- screen ($name)\n", "\n----"))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        assertTrue(lines.size > 2)
    }

    private fun fragments(fm: FragmentManager): String = fm.fragments.filter { it.isVisible }.joinToString { f ->
        val children = fragments(f.childFragmentManager)
        f.javaClass.simpleName + if (children.isEmpty()) "" else " [$children]"
    }

    private fun collect(view: View, lines: MutableList<String>) {
        if (!view.isShown) return
        when {
            view is Button -> lines += "Button: ${view.text}"
            view is TextView && view.text.isNotBlank() -> lines += "Text: ${view.text}"
            view is ViewRootForTest -> semantics(view.semanticsOwner.rootSemanticsNode, lines)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
    }

    private fun semantics(node: SemanticsNode, lines: MutableList<String>) {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        val clickable = node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        if (!text.isNullOrBlank()) lines += (if (clickable) "Button: " else "Text: ") + text
        node.children.forEach { semantics(it, lines) }
    }

    // ---- helpers

    private fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    private fun top(activity: AppCompatActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_content)

    private fun next(type: Class<out Activity>): Boolean =
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == type.name }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(activity: Activity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "${activity.javaClass.simpleName} did not get there" }
            Thread.sleep(20)
        }
    }
}
