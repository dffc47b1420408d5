package app.ui.loyaltycard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.adapters.NetworkResult
import dk.taltaren.sdk.models.LoyaltyCard
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import loyalty.GetLoyaltyProgramInteractor

/**
 * Events about the card itself, handled here: Bookings asks for a test card with that many rides.
 */
sealed interface LoyaltyCardEvent {
    class Bookings(val bookings: Int) : LoyaltyCardEvent
}

/**
 * Events about the screen, passed on to the host through events.
 */
sealed interface LoyaltyContentEvent {
    object Back : LoyaltyContentEvent
}

/**
 * Loads the user's loyalty card (GET loyaltyCard) when created; card stays null until it arrives.
 */
class LoyaltyCardViewModel @Inject constructor(
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor,
) : ViewModel() {

    private val mutableCard: MutableState<LoyaltyCard?> = mutableStateOf(null)
    val card: State<LoyaltyCard?> = mutableCard

    private val mutableEvents = MutableSharedFlow<LoyaltyContentEvent>()
    val events: SharedFlow<LoyaltyContentEvent> = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            showResult(getLoyaltyProgramInteractor.getLoyaltyProgram())
        }
    }

    private fun showResult(result: NetworkResult<LoyaltyCard>) {
        if (result is NetworkResult.Success) {
            mutableCard.value = result.value
        }
    }

    fun onCardEvent(event: LoyaltyCardEvent) {
        when (event) {
            is LoyaltyCardEvent.Bookings -> viewModelScope.launch {
                showResult(getLoyaltyProgramInteractor.fakeTripsOnLoyaltyCard(event.bookings))
            }
        }
    }

    fun onContentEvent(event: LoyaltyContentEvent) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }
}
