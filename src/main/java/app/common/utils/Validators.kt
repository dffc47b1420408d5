/*
 * String checks for email, phone number and country code input. For a null string, each of the
 * nullable checks returns false.
 */
package app.common.utils

import android.text.TextUtils
import android.util.Patterns

fun String?.isValidEmail(): Boolean {
    return if (this == null) false else try {
        Patterns.EMAIL_ADDRESS.matcher(this).matches()
    } catch (e: Throwable) {
        false
    }
}

fun String?.isValidPhoneNumber(): Boolean {
    // Digits only and 6 to 10 characters: "12345678" passes, "12345678901" fails.
    return if (this == null) false
    else TextUtils.isDigitsOnly(this)
            && this.length in 6 until 11
}

fun String?.isCountryCode(): Boolean {
    return if (this == null) false
    else TextUtils.isDigitsOnly(this)
            && this.length in 1..3
}

/**
 * Every plus is removed first, so "+45" is checked as "45".
 */
fun String.isCountryCodeWithPlus(): Boolean {
    return replace("+", "").isCountryCode()
}
