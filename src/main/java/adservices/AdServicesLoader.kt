package adservices

import android.content.Context
import android.util.Log

/**
 * helper code for loading objects available in the JetPack AdServices library.
 */
object AdServicesLoader {
    /**
     * invoke the manager if the class is available,
     * otherwise return null.
     */
    fun <T> invokeIfAvailable(context: Context, tag: String, manager: (Context) -> T): T? =
        try {
            // Errors other than NoClassDefFoundError still propagate.
            manager(context)
        } catch (ex:NoClassDefFoundError) {
            // A missing library class surfaces as NoClassDefFoundError at runtime. Returning null
            // lets callers carry on without it.
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=${AdServicesVersion.version()}")
            null
        }
}
