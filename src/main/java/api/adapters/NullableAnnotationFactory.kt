package api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.taltaren.sdk.api.v3.tools.XNullable
import java.lang.reflect.Type

/**
 * A property marked [XNullable] is written as JSON null when it has no value, where Moshi would
 * otherwise leave the key out. Reading is unchanged.
 */
class NullableAnnotationFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val others = Types.nextAnnotations(annotations, XNullable::class.java) ?: return null
        return moshi.nextAdapter<Any>(this, type, others).serializeNulls()
    }
}
