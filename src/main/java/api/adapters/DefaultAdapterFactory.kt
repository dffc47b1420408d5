/*
 * Hands Moshi fixed, pre-built adapters for a handful of types, and the same instance is returned
 * on every call for its type.
 */
package api.adapters

import com.squareup.moshi.internal.Util
import app.auth.PickState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dk.taltaren.sdk.api.v3.tools.DateAdapter
import dk.taltaren.sdk.api.v3.tools.LocalDateTimeAdapter
import java.lang.reflect.Type
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.Date
import model.PaymentType

class DefaultAdapterFactory() : JsonAdapter.Factory {
    private val adapters: Map<Type, JsonAdapter<*>> = mapOf(
        BigDecimal::class.java to BigDecimalAdapter(),
        LocalDateTime::class.java to LocalDateTimeAdapter(),
        Date::class.java to DateAdapter(),
        PaymentType::class.java to PaymentTypeAdapter2(),
        PickState::class.java to NotImplementedAdapter()
    )

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Any qualifier annotation opts out, so annotated fields fall through to Moshi's other
        // factories.
        if (annotations.isNotEmpty()) return null
        // Keys are compared with typesMatch rather than by a map lookup. The first match wins, and
        // with no match the method returns null.
        for (key in adapters.keys) {
            if (Util.typesMatch(type, key)) {
                return adapters[key]
            }
        }
        return null
    }
}
