package shortcut

import androidx.core.content.pm.ShortcutManagerCompat
import app.repository.SavedAddressesRepository
import dk.ralledex.app.App

/**
 * The app's launcher shortcuts (to the saved home and work addresses).
 */
class ShortCutInteractor(
    private val savedAddressesRepo: SavedAddressesRepository,
    private val context: App
) {
    /**
     * Removes every shortcut the app has published.
     */
    fun clear() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }
}
