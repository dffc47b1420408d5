package validation

import java.util.Calendar

/*
 * Part of the stand-in for the card-payment provider's SDK: the checks of its card screens.
 */

/** A card number (spaces allowed) of 12 to 19 digits with a valid check digit (Luhn). */
class CardNumberValidator {
    fun isValid(cardNumber: String?): Boolean {
        val digits = cardNumber.orEmpty().filterNot { it == ' ' }
        if (digits.length !in 12..19 || !digits.all { it.isDigit() }) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }
}

/** An expiry "MM/yy" of this month or later. */
class ExpiryValidator {
    fun isValid(expiry: String?): Boolean {
        val parts = expiry.orEmpty().split("/")
        val month = parts.getOrNull(0)?.toIntOrNull() ?: return false
        val year = parts.getOrNull(1)?.takeIf { it.length == 2 }?.toIntOrNull() ?: return false
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR) % 100
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }
}

/** A security code of digits whose length the card brand allows ([cvcRule]). */
class CvcValidator {
    @JvmField
    var cvcRule: IntRange = 3..4

    fun isValid(cvc: String?): Boolean = cvc != null && cvc.length in cvcRule && cvc.all { it.isDigit() }
}
