package startup

import android.content.Context
import com.google.android.gms.security.ProviderInstaller
import logging.Logger

/**
 * Brings the security provider up to date through Google Play services, so the TLS connections of
 * the network clients the app builds afterwards use it. Without Play services the platform
 * provider stays in use.
 */
object ContextInstaller {

    fun install(context: Context) {
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
