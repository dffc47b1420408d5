/*
 * Creates a new JobPositionRepo on each call and returns the app-wide default SharedPreferences
 * for the App.
 */
package dk.ralledex.app.common.injection.modules

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dk.ralledex.app.App
import app.repository2.JobPositionRepo

class DataModule {

    internal fun provideCabStatusRepo(): JobPositionRepo {
        return JobPositionRepo()
    }

    internal fun provideSharedPreferences(app: App): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(app)
    }
}
