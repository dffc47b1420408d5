package support

import android.os.Parcelable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.parcelize.Parcelize

/**
 * Part of the stand-in for the card-payment provider's SDK: carries a registration object (an app
 * callback, which can't be parcelled) to the SDK's screens in the same process. The object stays in
 * a table under a number and only the number goes into the parcel; [weakenReference] lets the
 * object go once it has been used.
 */
@Parcelize
class RegistrationReference<T : Any> private constructor(private val key: Int) : Parcelable {

    constructor(registration: T) : this(keys.incrementAndGet()) {
        references[key] = registration
    }

    @Suppress("UNCHECKED_CAST")
    fun getReference(): T? = when (val held = references[key]) {
        is WeakReference<*> -> held.get() as T?
        else -> held as T?
    }

    fun weakenReference() {
        references.computeIfPresent(key) { _, held -> held as? WeakReference<*> ?: WeakReference(held) }
    }

    private companion object {
        val references = ConcurrentHashMap<Int, Any>()
        val keys = AtomicInteger()
    }
}
