/*
 * Maps PaymentType to and from numeric code strings. Unknown codes are logged and read as UNKNOWN
 * instead of failing.
 */
package api.adapters

import com.squareup.moshi.JsonWriter
import java.io.IOException
import logging.Logger
import model.PaymentType

class PaymentTypeAdapter2 : StringValueAdapter<PaymentType>() {
    /**
     * For example, "13" reads as CREDITCARD, while "3" is logged and gives UNKNOWN.
     */
    override fun fromString(nextString: String): PaymentType = when(nextString) {
        "1" -> PaymentType.CASH
        "2" -> PaymentType.ACCOUNT
        "13" -> PaymentType.CREDITCARD
        "14" -> PaymentType.MOBILEPAY
        "15" -> PaymentType.NEW_MOBILEPAY
        else -> {
            Logger.error("PaymentType $nextString is unknown")
            PaymentType.UNKNOWN
        }
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentType?) {
        // Writes value.value, so a round trip depends on that field matching the codes read above.
        if (value == null || writer.value(
                value.value
            ) == null) {
            writer.nullValue()
        }
    }
}
