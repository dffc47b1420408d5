/*
 * Robolectric tests of the String? validation extensions. They cover mail form, phone number
 * length and digits, and country codes with or without a plus.
 */
package app.common.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Plain rules on Android's text utilities: the app's own Application is not needed here.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidatorsTest {

    @Test
    fun emailNeedsAnAddressForm() {
        assertTrue("user@example.com".isValidEmail())
        assertFalse("user@".isValidEmail())
        // A null receiver counts as invalid rather than throwing.
        assertFalse((null as String?).isValidEmail())
    }

    @Test
    fun phoneNumberTakesSixToTenDigits() {
        // These are boundary pairs: 6 and 10 digits pass, 5 and 11 fail, and a letter fails even
        // at a valid length.
        assertTrue("123456".isValidPhoneNumber())
        assertTrue("1234567890".isValidPhoneNumber())
        assertFalse("12345".isValidPhoneNumber())
        assertFalse("12345678901".isValidPhoneNumber())
        assertFalse("12345a".isValidPhoneNumber())
    }

    @Test
    fun countryCodeMayCarryAPlus() {
        assertTrue("+45".isCountryCodeWithPlus())
        // A plus with two digits passes and a plus with four fails. An empty string is no country
        // code either.
        assertFalse("+4567".isCountryCodeWithPlus())
        assertFalse("".isCountryCode())
    }
}
