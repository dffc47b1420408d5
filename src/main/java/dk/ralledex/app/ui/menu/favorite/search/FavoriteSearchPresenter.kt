/*
 * Runs the favorite address search: queries are debounced on a Handler and searched through
 * AddressRepo, and a picked address is saved as the home or work location through
 * UpdateProfileInteractor. Results, the saved notice and errors reach the view through
 * runWhenResumed.
 */
package dk.ralledex.app.ui.menu.favorite.search

import android.os.Handler
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import app.repository2.AddressRepo
import dk.ralledex.app.ui.menu.favorite.model.SearchType
import kotlinx.coroutines.launch
import app.user.UpdateProfileInteractor
import shared.app.core.network.api.result.ApiResult
import app.repository2.AddressRepo.AddressCallback

class FavoriteSearchPresenter(
    private var repository: AddressRepo,
    private val profileInteractor: UpdateProfileInteractor
) : MvpBasePresenter<FavoriteSearchView>() {

    /**
     * Handler() uses the Looper of the thread that constructs the presenter, so delayed searches
     * run on that thread.
     */
    private val handler = Handler()
    private var lastQuery: String? = null
    /**
     * The one search still waiting on handler; each new query replaces it.
     */
    private var pendingSearch: Runnable? = null

    /**
     * Shows loading, then searches in scope and passes any non-null list to the view.
     */
    private fun search(query: String) {
        view?.showLoading()
        scope.launch {
            repository.searchAddresses(query, object : AddressCallback {
                override fun onResult(list: List<StreetAddress>?) {
                    // A null list skips showResults; inside runWhenResumed, it is the view.
                    list?.let {
                        runWhenResumed {
                            it.showResults(list)
                        }
                    }
                }
            })
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Cancels the waiting search so no repository call starts after detach.
        pendingSearch?.let { handler.removeCallbacks(it) }
    }

    fun onQueryChanged(query: String) {
        // Queries of two characters or fewer return early and keep any earlier pending search.
        if (query.length <= 2) return

        lastQuery = query
        // Example: typing abc and then abcd within 500 ms cancels the abc search, so only abcd
        // runs, 500 ms after the last change.
        pendingSearch?.let { handler.removeCallbacks(it) }
        pendingSearch = Runnable { search(query) }
        // Debounce: only search once typing has paused
        handler.postDelayed(pendingSearch!!, 500)
    }

    fun selectAddress(streetAddress: StreetAddress, searchType: SearchType) {
        scope.launch {
            // Only the location that matches searchType gets the addressID; the other is null.
            val result = profileInteractor.updateProfile(
                newHomeLocation = if (searchType == SearchType.HOME) streetAddress.addressID else null,
                newWorkLocation = if (searchType == SearchType.WORK) streetAddress.addressID else null
            )

            // Success shows the notice here, so its when branch below stays empty.
            if (result is ApiResult.SurveyResultSuccess) {
                runWhenResumed {
                    it.showSavedNotice()
                }
            }

            // Other results show an error, with the unknown-error text when no message is given.
            when (result) {
                is ApiResult.SurveyResultError -> {
                    runWhenResumed {
                        it.showError(result.message ?: Translation.error.unknownError)
                    }
                }
                is ApiResult.SurveyResultException -> {
                    runWhenResumed {
                        it.showError(result.exception.message ?: Translation.error.unknownError)
                    }
                }
                is ApiResult.SurveyResultConnectionError -> {
                    runWhenResumed {
                        it.showError(Translation.error.connectionError ?: Translation.error.unknownError)
                    }
                }
                is ApiResult.SurveyResultFailure -> {
                    runWhenResumed {
                        it.showError(result.message ?: Translation.error.unknownError)
                    }
                }
                is ApiResult.SurveyResultSuccess -> {
                }
                is ApiResult.SurveyResultWarning -> {
                    runWhenResumed {
                        it.showError(result.message ?: Translation.error.unknownError)
                    }
                }
                is ApiResult.SurveyResultUnknown -> {
                    runWhenResumed {
                        it.showError(result.message ?: Translation.error.unknownError)
                    }
                }
            }
        }
    }
}
