/*
 * Formats a Double as currency in the Danish locale, optionally dropping the decimals for whole
 * amounts.
 */
package app.common.utils

import java.text.NumberFormat
import java.util.Locale

fun Double.formatCurrency(handleDigits: Boolean = false) = NumberFormat.getCurrencyInstance(Locale("da", "DK")).run {
    if (handleDigits) {
        // With handleDigits, 250.0 shows no decimals and 250.5 shows two.
        if (this@formatCurrency % 1 == 0.0) {
            minimumFractionDigits = 0
            maximumFractionDigits = 0
        } else {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
    }

    format(this@formatCurrency)
}
