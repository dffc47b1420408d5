/*
 * Loads the loyalty program for a bound view. It shows a loading state first, then either fills in
 * the card or shows an error message, and the finally block then shows the content. attachAndLoad
 * and restoreView both bind the view and then start the same load. Every view call is wrapped in
 * runWhenResumed. updateCard works out the amount shown and the bookings left from the booking
 * count modulo ten.
 */
package dk.ralledex.app.ui.loyalty

import androidx.lifecycle.LifecycleOwner
import dk.taltaren.sdk.models.LoyaltyCard
import app.ui2.BaseLifecyclePresenter
import dk.ralledex.app.common.translation.Translation
import api.adapters.NetworkResult
import javax.inject.Inject
import loyalty.GetLoyaltyProgramInteractor
import kotlinx.coroutines.launch

class LoyaltyPresenter @Inject constructor(
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor
) : BaseLifecyclePresenter<LoyaltyView>() {
    private fun handleCreated(owner: LifecycleOwner) {
        //Show loading indicator
        runWhenResumed {
            showLoadingState()
        }

        //Get the loyalty program
        scope.launch {
            try {
                // Success feeds updateCard, and any other result is mapped to a message below.
                when (val result = getLoyaltyProgramInteractor.getLoyaltyProgram()) {
                    is NetworkResult.Success ->
                        runWhenResumed {
                            // A successful result with a null value leaves the card unchanged.
                            result.value?.let { updateCard(it) }
                        }

                    else -> {
                        val errorMessage = when (result) {
                            is NetworkResult.BadRequest -> result.error
                            is NetworkResult.ThrowableError -> result.throwable.message
                            // NetworkFailure is an object, so it is matched by equality and uses
                            // the translated connection error.
                            NetworkResult.NetworkFailure -> Translation.error.connectionError
                            is NetworkResult.ForbiddenRequest -> result.error
                            is NetworkResult.TextError -> result.error
                            is NetworkResult.ServerError -> result.error
                            else -> return@launch
                        }

                        runWhenResumed {
                            // A throwable with no message gives a null here, so no error is shown.
                            errorMessage?.let { showError(it) }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Failures while loading are ignored
            } finally {
                // This runs after success, error, an early return or a caught throwable, so the
                // loading state never stays up.
                runWhenResumed {
                    showContent()
                }
            }
        }
    }

    private fun updateCard(card: LoyaltyCard) {
        runWhenResumed {
            // No amount is shown when the bookings are a multiple of ten
            val amount =
                if ((card.bookingsOnCard ?: 0) % 10 == 0) {
                    0.0
                } else {
                    card.loyaltyAmount
                }

            amount?.let {
                showEarnedDiscount(
                    it
                )
            }

            if (card.canBeUsed == true) {
                showDiscountAvailable()
            } else {
                // The bookings left are 9 minus the count modulo ten. For example, 13 gives 6,
                // while 10 or null gives 9.
                showBookingsLeft(9 - (card.bookingsOnCard?.rem(10) ?: 0))
            }

            showLoyaltyCard(card)
        }
    }

    fun hasPendingChanges(): Boolean = false

    fun attachAndLoad(view: LoyaltyView, lifecycleOwner: LifecycleOwner) {
        super.bindViewWithOwner(view, lifecycleOwner)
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
