/*
 * Drives a booking sheet through payment and booking creation, and reports each step to the UI as
 * SheetState events on a shared flow. createBooking checks the payment state, car type and
 * destination, then saves the addresses. For the EmptyState payment state it fetches a payment
 * response, emits it on paymentResponseFlow and suspends until the UI calls onPaymentResult. Only
 * after that payment succeeds, or when no such payment is needed, does it move on to callBooking
 * and then createBookingApi. checkPassword is a second way in that reaches createBookingApi after
 * a successful token request, and booking outcomes are also posted on FlowBus as a Visibility
 * flag.
 */
package app.ui.order

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.adapters.NetworkResult
import app.auth.PaymentManager
import app.auth.PickState
import app.auth.token.GetAccessTokenInteractor
import app.auth.token.TokenResult
import app.model.Visibility
import app.result.MobilePayResult as PaymentResult
import app.payment2.StringHolder
import app.repository.SavedAddressesRepository
import app.repository2.UserRepository
import app.repository2.VoucherRepo
import logging.Logger
import booking.BookingCreationManager
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v3.models.CreatePaymentResponse
import dk.taltaren.sdk.models.User
import eventbus.FlowBus
import interactors.booking.CreateBookingInteractor
import interactors.booking.GetNextOrderIdInteractor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dk.ralledex.app.R
import javax.inject.Inject

/**
 * The context is used here only to read string resources for the sheet messages.
 */
class PaymentViewModel @Inject constructor(
    private val bookingCreationManager: BookingCreationManager,
    private val createBookingInteractor: CreateBookingInteractor,
    private var getNextOrderIdInteractor: GetNextOrderIdInteractor,
    private val getAccessTokenInteractor: GetAccessTokenInteractor,
    private val paymentManager: PaymentManager,
    private var transactionIdInteractor: StringHolder,
    private var userRepository: UserRepository,
    private val savedAddressesRepo: SavedAddressesRepository,
    private val voucherRepo: VoucherRepo,
    private val context: Context
) : ViewModel() {

    // region UI state channels
    private val uiEventChannel = MutableSharedFlow<SheetState>()
    /**
     * A MutableSharedFlow built with no arguments has no replay, so events emitted while nothing
     * collects are dropped. While collectors are subscribed, emit suspends until each one has
     * taken the event.
     */
    val uiEvents: SharedFlow<SheetState> = uiEventChannel.asSharedFlow()
    // endregion

    // region payment state
    private val paymentResponseChannel = MutableSharedFlow<CreatePaymentResponse>()
    /**
     * A collector of this flow must open the payment window for the emitted response and report
     * the outcome through onPaymentResult, or createBooking stays suspended.
     */
    val paymentResponseFlow: SharedFlow<CreatePaymentResponse> = paymentResponseChannel
    // endregion

    // region booking logic
    private fun callBooking() {
        // This launches a new coroutine on the scope's default dispatcher, so callBooking returns
        // at once and createBooking's IO coroutine does not wait for the booking.
        viewModelScope.launch {
            // Without a payment state the sheet is only hidden and no booking is made. Every
            // payment state goes on to the booking API.
            when (paymentManager.paymentType.value) {
                // With a null payment state, the flow ends with SheetHidden and createBookingApi
                // is never called.
                null -> {
                    uiEventChannel.emit(SheetState.SheetHidden)
                }
                else -> createBookingApi()
            }
        }
    }

    /**
     * Reached from callBooking and from checkPassword after a valid password; each call launches
     * its own booking request.
     */
    private fun createBookingApi() {
        // On the main thread: the interactor makes its call on IO itself, then stores the new
        // booking in LiveData.
        viewModelScope.launch {
            // Emitted before the request starts, so the sheet shows this state while
            // createBooking() runs.
            uiEventChannel.emit(SheetState.SheetSuccess)
            when (val result = createBookingInteractor.createBooking()) {
                is NetworkResult.Success -> {
                    val bookingModel = result.value
                    // On success the sheet goes to SheetLoading and then SheetEmpty, and
                    // Visibility(true) is posted between the two.
                    uiEventChannel.emit(SheetState.SheetLoading)

                    FlowBus.post(Visibility(true))
                    uiEventChannel.emit(SheetState.SheetEmpty)

                    // Vouchers are cleared only after a successful booking; every failure branch
                    // leaves them in place.
                    voucherRepo.clear()
                }

                // Unlike the other failures, this shows a fixed internet error text instead of a
                // message taken from the result.
                NetworkResult.NetworkFailure -> {
                    uiEventChannel.emit(SheetState.SheetLoading)
                    uiEventChannel.emit(
                        SheetState.SheetMessage(
                            context.getString(R.string.msg_booking_error_body),
                            context.getString(R.string.msg_internet_error)
                        )
                    )
                    FlowBus.post(Visibility(false))
                }

                is NetworkResult.ForbiddenRequest -> {
                    uiEventChannel.emit(SheetState.SheetLoading)
                    // The fallback reuses the body text, so a ForbiddenRequest with a null error
                    // shows msg_booking_error_body both as the title and as the message.
                    val errorMessage = result.error ?: context.getString(R.string.msg_booking_error_body)
                    uiEventChannel.emit(
                        SheetState.SheetMessage(
                            context.getString(R.string.msg_booking_error_body),
                            errorMessage
                        )
                    )
                    FlowBus.post(Visibility(false))
                }

                is NetworkResult.TextError -> {
                    // TextError, BadRequest and ServerError follow the same steps: SheetLoading, a
                    // message built from result.error or the fallback, then Visibility(false).
                    uiEventChannel.emit(SheetState.SheetLoading)
                    val errorMessage = result.error ?: context.getString(R.string.msg_booking_error_body)
                    uiEventChannel.emit(
                        SheetState.SheetMessage(
                            context.getString(R.string.msg_booking_error_body),
                            errorMessage
                        )
                    )
                    FlowBus.post(Visibility(false))
                }

                is NetworkResult.BadRequest -> {
                    uiEventChannel.emit(SheetState.SheetLoading)
                    val rawError = result.error ?: context.getString(R.string.msg_booking_error_body)
                    uiEventChannel.emit(
                        SheetState.SheetMessage(
                            context.getString(R.string.msg_booking_error_body),
                            rawError
                        )
                    )
                    FlowBus.post(Visibility(false))
                }

                is NetworkResult.ServerError -> {
                    uiEventChannel.emit(SheetState.SheetLoading)
                    val errorMessage = result.error ?: context.getString(R.string.msg_booking_error_body)
                    uiEventChannel.emit(
                        SheetState.SheetMessage(
                            context.getString(R.string.msg_booking_error_body),
                            errorMessage
                        )
                    )
                    FlowBus.post(Visibility(false))
                }

                is NetworkResult.ThrowableError -> {
                    uiEventChannel.emit(SheetState.SheetLoading)
                    // Here the text comes from the throwable's message, which can be null for
                    // exceptions created without one.
                    val errorMessage = result.throwable.message ?: context.getString(R.string.msg_booking_error_body)
                    uiEventChannel.emit(
                        SheetState.SheetMessage(
                            context.getString(R.string.msg_booking_error_body),
                            errorMessage
                        )
                    )
                    FlowBus.post(Visibility(false))
                }
            }
        }
    }

    /**
     * Emits the payment response and suspends until [onPaymentResult]
     * delivers the payment outcome.
     */
    private suspend fun promptMobilePay(response: CreatePaymentResponse): PaymentResult {
        Logger.verbose("Payment: MobilePay starting payment window...")
        // The response is emitted before the continuation is stored, and the coroutine stays
        // suspended until onPaymentResult resumes it with one PaymentResult.
        paymentResponseChannel.emit(response)
        return suspendCoroutine { continuation ->
            pendingPaymentContinuation = continuation
        }
    }

    /** Shows the general booking error sheet, which ends a MobilePay booking that cannot go on. */
    private suspend fun emitBookingError() {
        // SheetLoading comes first, in the same order as the booking failure branches, and is
        // followed by the header and body message.
        uiEventChannel.emit(SheetState.SheetLoading)
        uiEventChannel.emit(
            SheetState.SheetMessage(
                context.getString(R.string.msg_booking_error_header),
                context.getString(R.string.msg_booking_error_body)
            )
        )
    }

    /**
     * Adds the origin and then the destination to the previous addresses, skipping whichever
     * LiveData value is null; if both are null, nothing is saved.
     */
    private fun saveAddresses() {
        val originAddress: StreetAddress? = bookingCreationManager.pendingAddressLiveData.value
        if (originAddress != null) {
            savedAddressesRepo.addPreviousAddress(originAddress)
        }
        val destinationAddress: StreetAddress? = bookingCreationManager.destinationAddressLiveData.value
        if (destinationAddress != null) {
            savedAddressesRepo.addPreviousAddress(destinationAddress)
        }
    }

    fun checkPassword(password: String) {
        // An empty password returns without emitting anything, so the sheet gets no event at all.
        if (password.isNotEmpty()) {
            viewModelScope.launch {
                uiEventChannel.emit(SheetState.SheetSuccess)

                val user: User? = userRepository.userData.value
                // With no user data the email is null and is still passed to getToken.
                val email = user?.email
                // Only TokenResult.Success continues to booking. Every other result is shown as an
                // incorrect password.
                when (getAccessTokenInteractor.getToken(email, password)) {
                    is TokenResult.Success -> {
                        uiEventChannel.emit(SheetState.SheetLoading)
                        uiEventChannel.emit(SheetState.SheetIdle)
                        // Runs createBookingApi directly, so this route skips createBooking's
                        // checks, address saving and payment step.
                        createBookingApi()
                    }

                    else -> {
                        uiEventChannel.emit(SheetState.SheetLoading)
                        uiEventChannel.emit(SheetState.SheetIdle)
                        uiEventChannel.emit(
                            SheetState.SheetMessage(
                                context.getString(R.string.msg_booking_error_header),
                                context.getString(R.string.msg_incorrect_password_body)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The checks run in order, and the first one that matches emits a message plus SheetFailure
     * and stops. For example, EmptyState with fixedPriceOffer false stops at the first check,
     * while EmptyState with fixedPriceOffer true reaches the second, which stops only when
     * hasDestination is false.
     */
    fun createBooking(fixedPriceOffer: Boolean) {
        // Everything below, including the wait inside promptMobilePay, runs in this one coroutine
        // on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            if ((paymentManager.paymentType.value is PickState.EmptyState) && !fixedPriceOffer) {
                uiEventChannel.emit(
                    SheetState.SheetMessage(
                        context.getString(R.string.msg_booking_error_header),
                        context.getString(R.string.msg_booking_error_no_destination)
                    )
                )
                uiEventChannel.emit(SheetState.SheetFailure)
                return@launch
            }

            // Validate we have a destination
            if (paymentManager.paymentType.value is PickState.EmptyState && !bookingCreationManager.hasDestination) {
                uiEventChannel.emit(
                    SheetState.SheetMessage(
                        context.getString(R.string.msg_booking_error_header),
                        context.getString(R.string.msg_booking_error_no_destination)
                    )
                )
                uiEventChannel.emit(SheetState.SheetFailure)
                return@launch
            }

            // Validate payment type for car types that require card payment
            if (bookingCreationManager.selectedCarType?.creditcardPayment == true &&
                paymentManager.paymentType.value is PickState.IdleState
            ) {
                // Blocks booking when the selected car type needs card payment while the payment
                // state is still IdleState.
                uiEventChannel.emit(
                    SheetState.SheetMessage(
                        context.getString(R.string.msg_booking_error_header),
                        context.getString(R.string.msg_booking_error_payment_required)
                    )
                )
                uiEventChannel.emit(SheetState.SheetFailure)
                return@launch
            }
            // Go ahead booking
            saveAddresses()
            uiEventChannel.emit(SheetState.SheetSuccess)
            // MobilePay: fetch the payment, then wait for its result
            if (paymentManager.paymentType.value is PickState.EmptyState) {
                var response: CreatePaymentResponse? = null
                // A blank or null token ends the flow with the booking error sheet.
                if (bookingCreationManager.token.isNullOrBlank()) {
                    emitBookingError()
                    return@launch
                }
                // On success the response body is kept. Any other NetworkResult shows the booking
                // error and ends the flow.
                when (val apiResponse = getNextOrderIdInteractor.getNextOrderId(bookingCreationManager.token!!, "exampleapp://mobilepaytest")) {
                    is NetworkResult.Success -> {
                        response = apiResponse.value
                    }

                    else -> {
                        emitBookingError()
                        return@launch
                    }
                }
                // Even a successful result can carry a null value, and that case is treated like a
                // failed request.
                if (response == null) {
                    emitBookingError()
                    return@launch
                }
                // Emits the payment response, then suspends until onPaymentResult().
                when (promptMobilePay(response)) {
                    PaymentResult.Success -> {
                        Logger.info("Payment succeeded!")
                        // The paymentId is stored before the booking is made, so it is already in
                        // the holder when callBooking runs.
                        transactionIdInteractor.value = response.paymentId
                        Logger.debug("MobilePay Flow --> transactionId: ${response.paymentId}")
                    }

                    PaymentResult.Failed -> {
                        Logger.error("Payment failed.")
                        emitBookingError()
                        return@launch
                    }

                    // A cancelled payment only emits SheetLoading and returns, with no error
                    // message and no booking.
                    PaymentResult.Cancelled -> {
                        Logger.debug("Payment was cancelled.")
                        Logger.debug("MobilePay Flow --> cancelled --> paymentId: ${response.paymentId}")
                        uiEventChannel.emit(SheetState.SheetLoading)
                        return@launch
                    }
                }
            }
            if (!fixedPriceOffer) {
                // The fixed price response is dropped unless a fixed price offer was chosen, and
                // the selection flag is set before callBooking launches the booking.
                bookingCreationManager.fixedPriceResponse = null
            }
            bookingCreationManager.isFixedPriceSelected = fixedPriceOffer
            callBooking()
        }
    }
    // endregion

    // region utils
    private var pendingPaymentContinuation: Continuation<PaymentResult>? = null

    /**
     * Resumes the suspended promptMobilePay with the result and clears the reference, so a second
     * call does nothing instead of resuming the same continuation twice. If no payment is waiting,
     * the call has no effect.
     */
    fun onPaymentResult(result: PaymentResult) {
        pendingPaymentContinuation?.resume(result)
        pendingPaymentContinuation = null
    }
    // endregion
}
