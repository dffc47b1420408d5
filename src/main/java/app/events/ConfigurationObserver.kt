/*
 * Contract for registering and unregistering callbacks that receive Configuration values.
 */
package app.events

import android.content.res.Configuration
import androidx.core.util.Consumer

interface ConfigurationObserver {
    fun addConfigurationListener(listener: Consumer<Configuration>)
    fun removeConfigurationListener(listener: Consumer<Configuration>)
}
