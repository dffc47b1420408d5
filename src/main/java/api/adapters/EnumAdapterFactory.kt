/*
 * Serves every plain enum class with Moshi's EnumJsonAdapter, wrapped so that a JSON null reads
 * and writes as null.
 */
package api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import java.lang.reflect.Type

/**
 * Creates a null-safe [EnumJsonAdapter] for enum types without annotations.
 */
class EnumAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        // Parameterized and other non-Class types are skipped before isEnum is checked.
        if (type !is Class<*>) return null

        if(type.isEnum)
            // The unchecked cast only satisfies create's generic signature.
            return EnumJsonAdapter.create(type as Class<Nothing>).nullSafe()

        return null
    }
}
