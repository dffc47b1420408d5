/*
 * Builds AddonsTexts from five localized string resources, looked up once when the provider runs,
 * in the context's current configuration.
 */
package dk.ralledex.app.common.injection.modules

import android.content.Context
import dk.ralledex.app.R
import app.texts.AddonsTexts

class BookingModule {

    internal fun provideAddonsText(context: Context): AddonsTexts {
        return AddonsTexts(context.getString(R.string.add_Pet),
            context.getString(R.string.add_twoBikes),
            context.getString(R.string.add_ldeBike),
            context.getString(R.string.add_ecoCar),
            context.getString(R.string.addon_none)
        )
    }

}
