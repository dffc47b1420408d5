/*
 * Reads and writes BigDecimal JSON values through the StringValueAdapter base, keeping the full
 * decimal precision of the text.
 */
package api.adapters

import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.math.BigDecimal

class BigDecimalAdapter : StringValueAdapter<BigDecimal>() {
    /**
     * Text that is not a valid decimal makes the constructor throw NumberFormatException.
     */
    override fun fromString(nextString: String): BigDecimal = BigDecimal(nextString)
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        if (value == null || writer.value(
                value
            ) == null) {
            writer.nullValue()
        }
    }
}
