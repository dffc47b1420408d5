package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Registered by the App for every activity: knows whether any activity of the app is started
 * (the app is in the foreground) and which activity was last created, started or resumed.
 */
@Singleton
class ActivityLifecycleHandler @Inject constructor() : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0
    private var current: WeakReference<Activity>? = null

    fun isInForeground(): Boolean = startedActivities > 0

    /**
     * Null once that activity is destroyed, or before any activity exists.
     */
    fun currentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    // Pausing and saving state change neither the foreground state nor the current activity.
    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}
