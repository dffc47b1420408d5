/*
 * Loads news ticker text for the user's position and booking time on a background dispatcher and
 * exposes it, joined into one line, through a ViewState LiveData. Three sources feed refresh. GPS
 * coordinates mark the update as location-only, while address and start-time changes clear that
 * flag, so they reload even at the same spot. Nothing loads until setNewsTickerEnabled(true) sets
 * allowedToShow, which starts false. Results come back through a repository callback and are
 * posted to the main looper before they touch the state.
 */
package app.ui.viewmodels

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.auth.LocationTracker
import booking.BookingCreationManager
import app.repository.NewsRepository
import dispatchers.AppDispatchers
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.models.Coordinate
import dk.ralledex.app.common.injection.qualifiers.ProcessLifetime
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class NewsTickerViewModel @Inject constructor(private val newsRepo: NewsRepository,
                          userLocationManager: LocationTracker,
                          bookingCreationManager: BookingCreationManager,
                          private val appDispatchers: AppDispatchers,
                          @ProcessLifetime private val coroutineScope: CoroutineScope) {

    private var userLocation: Coordinate? = null
    private var selectedAddress: StreetAddress? = null
    private var bookingTime: LocalDateTime? = null

    /**
     * True when the latest trigger was a GPS update. Address or time triggers set it to false,
     * which turns off both skip checks in refresh.
     */
    private var hasPendingUpdate = false

    data class ViewState(val newsTickerEnabled: Boolean = true,
                         val allowedToShow: Boolean = false,
                         val newsString: String = "",
                         val newsLocation: Coordinate? = null)

    private val mutableState = MediatorLiveData<ViewState>()
    val state : LiveData<ViewState> = mutableState

    init {
        mutableState.value = ViewState(false, false, "", null)

        mutableState.addSource(userLocationManager.getCoordinateLiveData()) {
            userLocation = it
            hasPendingUpdate = true

            refresh()
        }

        mutableState.addSource(bookingCreationManager.pendingAddressLiveData) {
            selectedAddress = it
            hasPendingUpdate = false

            refresh()
        }

        mutableState.addSource(bookingCreationManager.startTimeLiveData) {
            bookingTime = it
            hasPendingUpdate = false

            refresh()
        }
    }

    /**
     * Joins the items with a bullet separator, so ["A", "B", "C"] gives "A   •   B   •   C"; an
     * empty list gives "".
     */
    private fun buildTickerString(strs: List<String>): String {
        if (strs.isEmpty()) {
            return ""
        }

        val sb = StringBuilder(strs[0])
        for (i in 1 until strs.size) {
            sb.append("   •   ").append(strs[i])
        }

        return sb.toString()
    }

    private fun refresh() {
        val newLoc = userLocation
        val oldLoc = mutableState.value?.newsLocation

        // News is already loaded for this exact location, unless address or time changed.
        if (newLoc == oldLoc && hasPendingUpdate) {
            return
        }

        // Stays silent while showing is not allowed, which is the case from the initial state
        // until it is enabled.
        if (mutableState.value != null && !mutableState.value!!.allowedToShow) {
            return
        }

        val results = FloatArray(3)
        Location.distanceBetween(newLoc?.latitude ?: 00.00, newLoc?.longitude ?: 0.00,
                oldLoc?.latitude ?: 00.00, oldLoc?.longitude ?: 0.00, results)

        val distance = results[0]

        // A GPS drift under 50 metres keeps the news already shown, so a 20 m move is ignored. An
        // address change at the same spot still reloads because the flag is false.
        val isJustGpsChange = distance < 50 && hasPendingUpdate

        if (isJustGpsChange) // Small GPS movement: keep the current news
            return

        coroutineScope.launch(appDispatchers.io) {
            // The coordinates are read again when the coroutine runs, and nothing is requested
            // while there is no location.
            val latitude = userLocation?.latitude ?: return@launch
            val longitude = userLocation?.longitude ?: return@launch
            newsRepo.loadNewsTickers(latitude,
                    longitude,
                    bookingTime,
                    object : NewsRepository.Callback {
                        override fun onFailure() {
                            // LiveData.value must be set on the main thread, so the callback
                            // result is posted there.
                            Handler(Looper.getMainLooper()).post {
                                mutableState.value = mutableState.value?.copy(newsTickerEnabled = false)
                            }
                        }

                        override fun onTickersLoaded(newsTickers: MutableList<String>?) {
                            val newsString = buildTickerString(newsTickers ?: emptyList())
                            // A null or empty result hides the ticker and leaves the text empty.
                            val newsTickerEnabled =  newsTickers != null && newsTickers.isNotEmpty()

                            Handler(Looper.getMainLooper()).post {
                                // Stores the location that is current when the result arrives, and
                                // later refresh calls compare against it.
                                mutableState.value = mutableState.value?.copy(newsTickerEnabled = newsTickerEnabled,
                                        newsString = newsString,
                                        newsLocation = userLocation)
                            }
                        }
                    })
        }
    }

    fun setNewsTickerEnabled(newsTickerEnabled: Boolean) {
        mutableState.value = mutableState.value?.copy(allowedToShow = newsTickerEnabled)

        // Re-runs refresh so news loads right away once it is allowed.
        refresh()
    }
}
