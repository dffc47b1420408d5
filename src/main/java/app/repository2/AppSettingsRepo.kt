/*
 * Holds the app settings as LiveData and persists them as Moshi JSON in SharedPreferences under a
 * single key. Construction loads any cached copy, and updateSettings builds a new AppSettings from
 * a CommonUserSettingsModel, publishes it and by default saves it. Because values are set with
 * setValue, construction and updates must happen on the main thread.
 */
package app.repository2

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dk.taltaren.sdk.api.v3.models.CommonUserSettingsModel
import dk.taltaren.sdk.models.AppSettings
import dk.ralledex.app.common.injection.qualifiers.Reflect
import logging.Logger
import mapper.AddressMapper

class AppSettingsRepo(
    private val sharedPreferences: SharedPreferences,
    @Reflect private val moshi: Moshi,
) {

    private val settingsAdapter: JsonAdapter<AppSettings> = moshi.adapter(AppSettings::class.java)
    private val cacheKey = "apprepo_key_MobileParams"

    private val mutableSettings = MutableLiveData<AppSettings?>()

    val settings: LiveData<AppSettings?> = mutableSettings

    init {
        loadFromCache()
    }

    private fun loadFromCache() {
        // A missing key leaves settings null. Malformed JSON is caught and logged, and settings
        // stays null as well.
        sharedPreferences.getString(cacheKey, null)?.let { json ->
            try {
                settingsAdapter.fromJson(json)?.let {
                    mutableSettings.value = it
                }
            } catch (e: Exception) {
                Logger.error("AppSettingsRepo --> Failed parsing mobile parameters from cache")
            }
        }
    }


    /**
     * If any !!-asserted field is null, this throws before anything is published or saved. Pass
     * save = false to publish without persisting.
     */
    fun updateSettings(getCommonUserSettingsResponse: CommonUserSettingsModel, save: Boolean = true) {
        mutableSettings.value = AppSettings(
            getCommonUserSettingsResponse.minPrebookMinutes!!,
            getCommonUserSettingsResponse.maxPrebookDays!!,
            getCommonUserSettingsResponse.creditcardPaymentsEnabled == 1,
            try {
                // A missing or unconvertible reserve amount falls back to 190.
                getCommonUserSettingsResponse.creditcardReserveAmount?.toInt() ?: 190
            } catch (e: Exception) {
                190
            },
            getCommonUserSettingsResponse.loyaltyEnabled!!,
            getCommonUserSettingsResponse.loyaltyDiscountPercentage!!.toInt(),
            getCommonUserSettingsResponse.defaultRatingQuestionId!!,
            getCommonUserSettingsResponse.bookingsOnLoyaltyCard!!,
            getCommonUserSettingsResponse.currentCampaignName,
            getCommonUserSettingsResponse.airport?.map { AddressMapper.map(it) },
            getCommonUserSettingsResponse.mobilePayMerchantId,
            getCommonUserSettingsResponse.netAxeptMerchantId
        )

        if (save) {
            saveToCache();
        }

    }

    private fun saveToCache() {
        // This returns without writing when settings is null. apply() persists asynchronously.
        sharedPreferences.edit().putString(cacheKey, settingsAdapter.toJson(settings.value ?: return)).apply()
    }
}
