package entrypoint

import android.content.Context
import app.component.ComponentResolver
import dagger.hilt.android.internal.Contexts

/**
 * Resolves entry points from the application component of a context.
 */
object EntryPoints {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        // Resolves via the application context, so Activity or Service contexts work too.
        return ComponentResolver.resolveComponent(Contexts.getApplication(context.applicationContext), entryPoint)
    }

}
