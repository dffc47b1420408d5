/*
 * Supplies the App instance, fixed client credentials and the given context; provideApp throws
 * ClassCastException when the application context is not an App.
 */
package dk.ralledex.app.common.injection.modules

import android.content.Context
import app.auth.ClientCredentials
import dk.ralledex.app.App

object AppModule {

    fun provideApp(context: Context): App {
        return context.applicationContext as App
    }

    fun provideClientCredentials(): ClientCredentials {
        return ClientCredentials("CLIENT_ID", "CLIENT_SECRET")
    }

    fun provideContext(context: Context): Context {
        return context
    }
}
