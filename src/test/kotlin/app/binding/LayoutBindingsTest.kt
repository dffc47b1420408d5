/*
 * Robolectric checks that view bindings fit the app's layouts. Every hand-written binding in
 * app.binding and every generated binding in dk.ralledex.app.databinding must inflate its layout
 * without a missing-view error. Resource ids written as literals must match the resources they
 * stand for. A failed bind must name the view it could not find.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import dk.ralledex.app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Resources only: the app's own Application is not needed here.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutBindingsTest {
    /**
     * Wraps the application context in AppTheme so the theme attributes that layouts reference
     * resolve during inflation.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /**
     * Finds the binding's static inflate by reflection and tries three signatures in turn:
     * inflate(LayoutInflater), then the three-argument inflate with no parent and no attach, and
     * last inflate(LayoutInflater, ViewGroup) into a new FrameLayout. A missing view surfaces as
     * the exception that invoke wraps.
     */
    private fun inflate(binding: Class<*>): Any {
        val methods = binding.methods.filter { it.name == "inflate" }
        methods.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            ?.let { return it.invoke(null, inflater)!! }
        methods.firstOrNull { it.parameterCount == 3 }?.let { return it.invoke(null, inflater, null, false)!! }
        // <merge> layouts inflate into a parent
        return binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, inflater, FrameLayout(context))!!
    }

    @Test
    fun everyBindingFindsTheViewsOfItsLayout() {
        // app.binding: layouts and views by the numbers written in the code
        val handWritten = listOf(
            "ButtonBar", "ButtonImageProgress", "ButtonList", "ButtonText", "ButtonTextButton", "ButtonTwoText",
            "DialogConfirm", "DialogPrompt", "Divider", "DoubleEditText", "EditTextFrame", "FormSignup", "Frame",
            "FrameContainer", "IconLabel", "ImageButtonLayout", "ImageFrame", "InputForm", "ItemHeader", "ItemOrder",
            "ItemPayment", "ItemSummary", "ItemToolbar", "ListPanel", "ProfileForm", "RecyclerButton",
            "RecyclerProgress", "RefreshList", "Review", "Settings", "SettingsRows", "SignInForm", "Spacer",
            "TabPager", "TextButtonPair", "TextInput", "TitleSubtitle", "TwoButtonText"
        )
        // Class.forName throws for any name here that has no binding class, so the list must
        // follow the classes in app.binding.
        handWritten.forEach { inflate(Class.forName("app.binding.${it}Binding")) }
        // generated ones, one per layout; card_spacer holds the main screen's fragments and is bound by hand
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") } - "card_spacer"
        layouts.forEach { name ->
            val cls = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            inflate(Class.forName("dk.ralledex.app.databinding.$cls"))
        }
        // The path is relative to the working directory, and an empty listing would let the loop
        // pass without checking anything. This count keeps that from passing unnoticed.
        assertTrue(layouts.size > 80)
    }

    @Test
    fun numbersWrittenInTheCodeNameTheirResources() {
        assertEquals(2131558435, R.layout.card_spacer)
        assertEquals(2131362263, R.id.first_text)
        val res = context.resources
        // Where a literal's resource is not named in the code, the test checks at least its type.
        assertEquals("font", res.getResourceTypeName(2131296256))
        assertEquals("drawable", res.getResourceTypeName(2131231093))
        assertEquals(res.getString(R.string.status_cab_assigned), res.getString(2131952718))
    }

    @Test
    fun aMissingViewIsNamedInTheError() {
        // Binding an empty FrameLayout finds none of its views. The message must carry the full
        // resource name of the view that was missing.
        val error = assertThrows(NullPointerException::class.java) { SectionFooterBinding.bind(FrameLayout(context)) }
        assertEquals("Missing required view with ID: dk.ralledex.app:id/back_button", error.message)
    }
}
