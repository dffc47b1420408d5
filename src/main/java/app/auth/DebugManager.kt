/*
 * Holds debug switches for rating prompts. isMockRating persists in SharedPreferences, while the
 * other three flags live only in memory and start false for each instance.
 */
package app.auth

import android.content.SharedPreferences

class DebugManager(
    private val sharedPreferences: SharedPreferences
) {
    var isMockRating : Boolean
        get() = sharedPreferences.getBoolean("debugManager_mockRating", false)
        set(value) = sharedPreferences.edit().putBoolean("debugManager_mockRating",value).apply()

    var forceRatingPrompt = false //TODO: Save this?
    var ratingPromptEnabled = false //TODO: Save this?
    var ratingPromptShown = false //TODO: Save this?
}
