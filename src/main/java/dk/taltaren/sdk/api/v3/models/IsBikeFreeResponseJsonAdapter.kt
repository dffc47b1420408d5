/*
 * Converts IsBikeFreeResponse to and from JSON, passing the nested objects to adapters that Moshi
 * resolves once, in the constructor. fromJson records which of the three keys it saw in mask0. It
 * calls the primary constructor only when all three were present; otherwise it uses the Kotlin
 * defaults constructor through reflection, which it caches in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "DeprecatedCallableAddReplaceWith", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE",
    "ACCIDENTAL_OVERRIDE"
)
class IsBikeFreeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IsBikeFreeResponse>() {

    /**
     * Indices 0, 1 and 2 match the branches in fromJson and the mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isBikeFree", "error", "succes")

    /**
     * The nested IsBikeFree object is read and written through whatever adapter Moshi returns for
     * that class.
     */
    private val isBikeFreeAdapter: JsonAdapter<IsBikeFree?> =
			moshi.adapter(IsBikeFree::class.java, emptySet(), "isBikeFree")


    private val errorAdapter: JsonAdapter<ErrorModel?> =
			moshi.adapter(ErrorModel::class.java, emptySet(), "error")

    private val succesAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "succes")

    @Volatile
    private var constructorRef: Constructor<IsBikeFreeResponse>? = null

    /**
     * The capacity of 40 is 21 prefix characters, 18 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("IsBikeFreeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): IsBikeFreeResponse {
        var isBikeFree: IsBikeFree? = null
        var error: ErrorModel? = null
        var succes: Boolean? = null
        // Each bit starts set, meaning the key is missing, and is cleared when the key is read,
        // even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isBikeFree = isBikeFreeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    error = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    succes = succesAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
				-1 -> {
					// Unknown name, skip it
					reader.skipName()
					reader.skipValue()
				}
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor can be used directly
        if (mask0 == -8) {
		    return IsBikeFreeResponse(isBikeFree, error, succes)
        }
        val localConstructor: Constructor<IsBikeFreeResponse>? = constructorRef
        return if (localConstructor == null) {
            // The lookup matches the three property types followed by the int mask and the marker
            // type.
            val constructor = IsBikeFreeResponse::class.java.getDeclaredConstructor(
                IsBikeFree::class.java,
                ErrorModel::class.java,
                Boolean::class.javaObjectType,
				Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Later calls reuse this constructor through localConstructor instead of looking it up
            // again.
            constructorRef = constructor
            constructor.newInstance(
                    isBikeFree,
                    error,
                    succes,
                    mask0,
                null
            )
        } else {
            localConstructor.newInstance(
                    isBikeFree,
                    error,
                    succes,
                    mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IsBikeFreeResponse?) {
        // A null response is refused; nullSafe() is the way to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isBikeFree")
        isBikeFreeAdapter.toJson(writer, value_.isBikeFree)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("succes")
        succesAdapter.toJson(writer, value_.succes)
        writer.endObject()
    }
}
