package shortcut

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.repository.SavedAddressesRepository
import dk.ralledex.app.R
import dk.taltaren.sdk.api.realmmodels.StreetAddress

/**
 * Keeps the launcher shortcuts in step with the saved favourite addresses: one for home and one
 * for work, each opening the app and showing its address.
 */
class ShortCutInteractor(
    private val savedAddressesRepo: SavedAddressesRepository,
    private val context: Context
) {

    /**
     * Replaces the app's shortcuts with those of the addresses saved now; an address that is not
     * saved has none.
     */
    fun updateShortcuts() {
        val shortcuts = listOfNotNull(
            savedAddressesRepo.getHome()?.let { shortcut(HOME_ID, R.string.text_home_address, it) },
            savedAddressesRepo.getWork()?.let { shortcut(WORK_ID, R.string.text_work_address, it) }
        )
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    fun clear() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    private fun shortcut(id: String, label: Int, address: StreetAddress): ShortcutInfoCompat =
        ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(context.getString(label))
            .setLongLabel(address.getFormattedStreetAndCity())
            .setIntent(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
            .build()

    private companion object {
        const val HOME_ID = "favorite_home"
        const val WORK_ID = "favorite_work"
    }
}
