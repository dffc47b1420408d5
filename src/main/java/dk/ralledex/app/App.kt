/*
 * Sets up the Android application process: it passes itself to ContextInstaller.install as soon as
 * a base context exists. Then, in onCreate, it forces light mode, enables compat vector loading
 * and registers the injected activity lifecycle handler.
 */
package dk.ralledex.app

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import di.BaseApplication
import javax.inject.Inject
import lifecycle.ActivityLifecycleHandler
import startup.ContextInstaller

open class App : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        ContextInstaller.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        instance = this
        // Throws UninitializedPropertyAccessException if injection has not set the handler by this
        // point.
        registerActivityLifecycleCallbacks(activityLifeCycleHandler)
    }

    companion object {
        private var instance: App? = null
    }

    @Inject
    lateinit var activityLifeCycleHandler: ActivityLifecycleHandler
}
