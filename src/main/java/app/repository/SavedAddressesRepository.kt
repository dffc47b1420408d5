/*
 * Loads the home and work favourite addresses and a list of previously used street addresses from
 * shared preferences as JSON at construction, and writes each back after every change. Unreadable
 * stored data falls back to empty favourites or an empty history rather than failing construction.
 */
package app.repository

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.taltaren.sdk.api.mapped.FavoriteAddresses
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.ralledex.app.common.injection.qualifiers.Reflect
import logging.Logger

//This repository saves and manages home and work STREET addresses and previously used addresses
class SavedAddressesRepository(
    private val sharedPreferences: SharedPreferences,
    @Reflect
    moshi: Moshi
) {

    private var favoriteAddresses: FavoriteAddresses? = null
    private val favoritesAdapter = moshi.adapter(FavoriteAddresses::class.java)

    private val previousAddressesAdapter = moshi.adapter<List<StreetAddress>>(
        Types.newParameterizedType(List::class.java, StreetAddress::class.java)
    )
    private val previousAddresses = arrayListOf<StreetAddress>()

    private val favoritesKey = "SavedAddressesRepo_KEY_FAVORITE_ADDRESSES"
    private val previousAddressesKey = "SavedAddressesRepo_KEY_PREVIOUS_ADDRESSES"

    /**
     * Loading runs at construction, so favoriteAddresses is set before any setter, which
     * dereferences it without a null check.
     */
    init {
        loadFavorites()
        loadPreviousAddresses()
    }

    /**
     * A missing key or JSON that fails to parse leaves a fresh FavoriteAddresses, so
     * favoriteAddresses is non-null after this runs.
     */
    private fun loadFavorites() {
        try {
            favoriteAddresses = sharedPreferences.getString(favoritesKey, "")?.let { favoritesAdapter.fromJson(it) }
            if (favoriteAddresses == null) {
                favoriteAddresses = FavoriteAddresses()
            }
        } catch (ex: Exception) {
            favoriteAddresses = FavoriteAddresses()
        }
    }

    /**
     * The list is replaced only when parsing returns a list; a failure clears it.
     */
    private fun loadPreviousAddresses() {
        try {
            val prevAddresses = sharedPreferences.getString(previousAddressesKey, "")?.let { previousAddressesAdapter.fromJson(it) }
            if (prevAddresses != null) {
                previousAddresses.clear()
                previousAddresses.addAll(prevAddresses)
            }
        } catch (ex: Exception) {
            previousAddresses.clear()
        }
    }

    private fun saveFavorites() {
        sharedPreferences.edit().putString(favoritesKey, favoritesAdapter.toJson(favoriteAddresses)).apply()
    }

    /**
     * Serialisation errors are logged, not thrown, unlike saveFavorites.
     */
    private fun savePreviousAddresses() {
        try {
            val json = previousAddressesAdapter.toJson(previousAddresses)
            sharedPreferences.edit().putString(previousAddressesKey, json).apply()
        } catch (ex: Exception){
            Logger.error(ex)
        }
    }

    /**
     * Keeps the history most recent first, without duplicates by equality: with A, B, C stored,
     * adding B gives B, A, C.
     */
    fun addPreviousAddress(streetAddress: StreetAddress) {
        if (previousAddresses.contains(streetAddress)){
            previousAddresses.remove(streetAddress)
        }
        previousAddresses.add(0, streetAddress)
        savePreviousAddresses()
    }

    /**
     * Returns the backing list itself, so callers see later additions.
     */
    fun getPreviousAddresses(): List<StreetAddress> {
        return previousAddresses
    }

    fun hasHome(): Boolean {
        return favoriteAddresses?.home != null
    }

    fun hasWork(): Boolean {
        return favoriteAddresses?.work != null
    }

    fun getHome(): StreetAddress? {
        return favoriteAddresses?.home
    }

    fun getWork(): StreetAddress? {
        return favoriteAddresses?.work
    }

    /**
     * Passing null clears the saved home address.
     */
    fun setHome(streetAddress: StreetAddress?) {
        favoriteAddresses!!.home = streetAddress
        saveFavorites()
    }
    fun setWork(streetAddress: StreetAddress?) {
        favoriteAddresses!!.work = streetAddress
        saveFavorites()
    }

}
