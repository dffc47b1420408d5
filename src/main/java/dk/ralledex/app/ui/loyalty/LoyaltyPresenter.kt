package dk.ralledex.app.ui.loyalty

import androidx.lifecycle.LifecycleOwner
import dk.taltaren.sdk.models.LoyaltyCard
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import shared.app.core.data.remote.result.ApiResult
import loyalty.GetLoyaltyProgramInteractor
import kotlinx.coroutines.launch

class LoyaltyPresenter(
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor
) : MvpBasePresenter<LoyaltyView>() {
    private fun handleCreated(owner: LifecycleOwner) {
        //Show loading indicator
        runWhenResumed {
            showLoading()
        }

        //Get the loyalty program
        job.launch {
            try {
                when (val result = getLoyaltyProgramInteractor.execute()) {
                    is ApiResult.Success ->
                        runWhenResumed {
                            // A success without a card updates nothing and shows no error.
                            result.card?.let { updateCard(it) }
                        }

                    else -> {
                        val errorMessage = when (result) {
                            is ApiResult.Error -> result.message
                            is ApiResult.Exception -> result.exception.message
                            ApiResult.ConnectionError -> Translation.error.connectionError
                            is ApiResult.Failure -> result.message
                            is ApiResult.Warning -> result.message
                            is ApiResult.Unknown -> result.message
                            else -> return@launch
                        }

                        runWhenResumed {
                            // A null message, such as an exception without one, shows no error.
                            errorMessage?.let { showError(it) }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Failures while loading are ignored
            }
        }

        runWhenResumed {
            hideLoading()
        }
    }

    /**
     * Runs inside runWhenResumed, like the rest of the view updates, so the card is only pushed to
     * a resumed view.
     */
    private fun updateCard(card: LoyaltyCard) {
        runWhenResumed {
            // No amount is shown when the bookings are a multiple of ten
            val amount =
                if ((card.bookingsOnCard ?: 0) % 10 == 0) {
                    0.0
                } else {
                    card.loyaltyAmount
                }

            // A null loyaltyAmount leaves the current amount on screen unchanged.
            amount?.let {
                setLoyaltyAmount(
                    it
                )
            }

            if (card.canBeUsed == true) {
                showFreeBooking()
            } else {
                // Remaining bookings count down within each block of ten. For example, 23 bookings
                // gives 9 - 3 = 6, and null bookings gives 9.
                showBookingsUntilFree(9 - (card.bookingsOnCard?.rem(10) ?: 0))
            }

            showLoyaltyCard(card)
        }
    }

    fun hasPendingChanges(): Boolean = false

    fun attachAndLoad(view: LoyaltyView, lifecycleOwner: LifecycleOwner) {
        super.attachView(view, lifecycleOwner)
        // Both attaching and restoring reload the program.
        handleCreated(lifecycleOwner)
    }

    fun restoreView(view: LoyaltyView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)
        handleCreated(lifecycleOwner)
    }

    fun onStart() {
    }

    fun onStop() {
    }
}
