package app.events

import android.content.res.Configuration
import androidx.core.util.Consumer as ValueListener

/**
 * Lets listeners subscribe to and unsubscribe from Configuration value updates.
 */
interface ConfigurationObserver {
    fun addConfigurationListener(listener: ValueListener<Configuration>)
    fun removeConfigurationListener(listener: ValueListener<Configuration>)
}
