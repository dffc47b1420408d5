package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object SettingsIntents {
    /**
     * Opens this app's page in the system settings.
     */
    fun create(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
