/*
 * Keeps the order-overview screen state in one StateFlow of OrderDetails. It turns handleAction
 * and handlePaymentEvent calls into copies of that state or into EditAction events on a shared
 * flow. The init block seeds the state from bookingCreationManager, the current user and
 * paymentManager, then initCollectors subscribes to vehicle, address, payment and price-index
 * LiveData. One collector writes every state change back into bookingCreationManager, and when
 * compared fields change it calls callFixedPrice after a 500 ms debounce; callFixedPrice cancels
 * any running request and rebuilds the vehicle list with or without price labels. All coroutines
 * run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package app.ui.order

import api.adapters.NetworkResult
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.auth.PaymentManager
import booking.BookingCreationManager
import app.order.car.CarCategory
import dk.taltaren.sdk.api.v3.models.VehicleModel
import dk.taltaren.sdk.models.Addons
import dk.taltaren.sdk.models.LoyaltyCard
import dk.taltaren.sdk.models.VehicleType
import eventbus.FlowBus
import interactors.booking.FixedPriceCar
import interactors.booking.FixedPriceInteractor
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loyalty.GetLoyaltyProgramInteractor
import mappers.VehicleTypeMapper
import app.map.describePaymentMethod
import app.model.ShownState
import app.repository2.AppSettingsRepo
import app.repository2.UserRepository
import app.repository2.VehiclesRepository
import app.repository2.VoucherRepo
import app.common.utils.formatCurrency
import dk.ralledex.app.R
import javax.inject.Inject

/**
 * userRepository is a plain constructor parameter, not a property, so it is read only inside init.
 */
class OrderOverviewViewModel @Inject constructor(

    private val vehiclesRepository: VehiclesRepository,
    private val appSettingsRepository: AppSettingsRepo,
    private val bookingCreationManager: BookingCreationManager,
    private val paymentManager: PaymentManager,
    private val fixedPriceInteractor: FixedPriceInteractor,
    private val getLoyaltyProgramInteractor: GetLoyaltyProgramInteractor,
    private val voucherRepo: VoucherRepo,
    private val context: Context,
    userRepository: UserRepository
) : ViewModel() {

    /**
     * All writes go through update, which retries its lambda until its compare-and-set succeeds,
     * so writes from concurrent coroutines are not lost. Setting a value equal to the current one
     * emits nothing, and that is what stops write-back loops with the address collectors.
     */
    private val uiState = MutableStateFlow(OrderDetails())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Has no replay and no buffer: emit suspends until the current subscribers take the event, and
     * an event emitted while no one collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<EditAction>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Holds the running price request so a newer call can cancel it and only the latest result is
     * applied.
     */
    private var fixedPriceJob: Job? = null
    /**
     * Stays false until the first enabled SuccessResult. Until then that result forces
     * isFixedPrice to true; after it the user's toggle is kept. Nothing in this class sets it back
     * to false.
     */
    private var vehiclesLoaded = false

    /**
     * Has three outcomes: with no pickup address it does nothing; with a pickup but no destination
     * it turns fixed price off; with both it launches a price request.
     */
    private fun callFixedPrice() {
        if (bookingCreationManager.pendingAddressLiveData.value != null) {
            if (bookingCreationManager.hasDestination) {
                // Every result branch below sets isLoadingPrices back to false, either directly or
                // through loadVehicles.
                uiState.update { it.copy(isLoadingPrices = true) }

                if (fixedPriceJob?.isActive == true) {
                    fixedPriceJob?.cancel()
                }

                fixedPriceJob = viewModelScope.launch {
                    // The loyalty toggle, not isFixedPrice, is sent as the first argument.
                    val fixedPriceIsActive = uiStateFlow.value.isUseLoyalty
                    // The vehicle list is captured when the coroutine starts, one FixedPriceCar
                    // per entry in carTypes, with its type and passenger count.
                    val vehicles = uiState.value.carTypes.map { car ->
                        FixedPriceCar(
                            vehicleType = car.vehicleType,
                            passengerCount = car.passengerCount
                        )
                    }

                    when (val result = fixedPriceInteractor.updateFixedPrice(fixedPriceIsActive, vehicles)) {
                        is FixedPriceInteractor.UpdateResult.InfoResult -> {
                            // InfoResult and ErrorResult both fall back to the plain vehicle list
                            // without fixed prices.
                            loadVehicles()
                        }

                        is FixedPriceInteractor.UpdateResult.ErrorResult -> {
                            loadVehicles()
                        }

                        is FixedPriceInteractor.UpdateResult.SuccessResult -> {
                            if (result.enabled) {
                                uiState.update {
                                    // The first priced result turns fixed price on, later ones keep the user's choice.
                                    val isFixedPrice = if (vehiclesLoaded) it.isFixedPrice else true
                                    // Each label is looked up by vehicle type in priceInfoByIndex.
                                    // When fixed price is off, every label is cleared.
                                    val cars = it.carTypes.map { car ->
                                        car.copy(
                                            priceText = if (isFixedPrice) getVehiclePriceLabel(car.vehicleType) else ""
                                        )
                                    }
                                    // The selection is resolved again from the new list so it
                                    // stays equal to its carTypes entry. updatePassengerCount
                                    // depends on that equality, and a stale priceText would break
                                    // it.
                                    val selectedCar = cars.firstOrNull { car ->
                                        val selected = it.selectedCar
                                        selected != null && car.vehicleType == selected.vehicleType
                                    }
                                    it.copy(
                                        isLoadingPrices = false,
                                        carTypes = cars,
                                        selectedCar = selectedCar,
                                        isFixedPriceEligible = true,
                                        isFixedPrice = isFixedPrice,
                                        orderButtonLabel = formatPrice(isFixedPrice, result.price)
                                    )
                                }
                                vehiclesLoaded = true
                            } else {
                                // Not eligible: the car list is rebuilt from the repository and
                                // the button falls back to the auto-refresh text.
                                uiState.update {
                                    val cars = vehiclesRepository.vehiclesData.value.orEmpty()
                                    updateVehicles(cars)
                                    it.copy(
                                        isLoadingPrices = false,
                                        isFixedPriceEligible = false,
                                        isFixedPrice = false,
                                        orderButtonLabel = formatPrice(false, 0.0)
                                    )
                                }
                            }
                        }
                    }
                }
                // Returning here keeps the no-destination branch below from also running.
                return
            }

            // Pickup without destination. isLoadingPrices is not touched here.
            uiState.update {
                it.copy(
                    isFixedPriceEligible = false,
                    isFixedPrice = false
                )
            }
        }
    }

    /**
     * The fallback for failed or informational price results. Because formatPrice gets false, the
     * 0.0 price never appears and the button shows the auto-refresh text.
     */
    private fun loadVehicles() {
        uiState.update {
            val cars = vehiclesRepository.vehiclesData.value.orEmpty()
            updateVehicles(cars)
            val priceText = formatPrice(false, 0.0)
            it.copy(
                isLoadingPrices = false,
                isFixedPriceEligible = false,
                isFixedPrice = false,
                orderButtonLabel = priceText
            )
        }
    }

    /**
     * Empties the title and message set by a SheetMessage sheet state.
     */
    private fun clearOrderSheetMessage() {
        uiState.update {
            it.copy(
                dialogTitle = "",
                dialogMessage = ""
            )
        }
    }

    /**
     * With a pending address it keeps only airports where pickup is not allowed; otherwise it
     * keeps only those where pickup is allowed. If settings or their airport list is null, the
     * state is left unchanged. It runs only from init, so the list is built once.
     */
    private fun filterAirports() {
        val airports = appSettingsRepository
            .settings
            .value
            ?.airports
            ?.let { airports ->
                val toAddressFields = bookingCreationManager.hasPendingAddress
                if (toAddressFields) {
                    airports.filter { !it.isPickupAllowed }
                } else {
                    airports.filter { it.isPickupAllowed }
                }
            } ?: return

        uiState.update {
            it.copy(airportAddresses = airports)
        }
    }

    /**
     * For example, formatPrice(true, 120.0) puts the formatCurrency text of 120.0 into
     * booking_price_text, while formatPrice(false, 120.0) returns the auto-refresh text and
     * ignores the price.
     */
    private fun formatPrice(fixedPrice: Boolean, price: Double): String {
        val formatted = price.formatCurrency(true)
        return formatPriceText(fixedPrice, formatted)
    }

    /**
     * The booking_price_text resource is the format pattern and price is its only argument.
     * String.format uses the default locale.
     */
    private fun formatPriceText(fixedPrice: Boolean, price: String): String {
        val formatted =
            if (fixedPrice) String.format(context.getString(R.string.booking_price_text), price)
            else context.getString(R.string.booking_auto_refresh_text)

        return formatted
    }

    /**
     * The key is a vehicle type id. A label appears only when an entry exists and its token is
     * non-null; a missing entry or a null token gives an empty string.
     */
    private fun getVehiclePriceLabel(vehicleId: Int): String {
        val cachedToken = bookingCreationManager.priceInfoByIndex[vehicleId]
        return cachedToken?.let { priceInfo ->
            if (priceInfo.token != null) {
                priceInfo.price.formatCurrency(true)
            } else ""
        } ?: ""
    }

    private fun openLoyaltyEditor() {
        setSheet(SheetType.EditLoyalty)
    }

    /**
     * Maps each sheet state to one state flag or one event. resetSlider, set on failure, stays
     * true until OrderEvent.Idle. isLoading and isOrderSheetSuccess are also cleared by
     * OrderEvent.Reset.
     */
    fun handlePaymentEvent(event: SheetState) {
        viewModelScope.launch {
            when (event) {
                SheetState.SheetIdle -> {
                    uiState.update {
                        it.copy(isLoading = false)
                    }
                }

                SheetState.SheetLoading -> {
                    uiState.update {
                        it.copy(isLoading = true)
                    }
                }

                SheetState.SheetHidden -> {
                    uiState.update {
                        it.copy(isOrderSheetSuccess = false)
                    }
                }

                SheetState.SheetEmpty -> {
                    // emitEvent launches its own coroutine, so this branch does not wait for a
                    // subscriber.
                    emitEvent(EditAction.Dismissed)
                }

                is SheetState.SheetMessage -> {
                    uiState.update {
                        it.copy(
                            dialogTitle = event.title,
                            dialogMessage = event.message
                        )
                    }
                }

                SheetState.SheetSuccess -> {
                    uiState.update {
                        it.copy(isOrderSheetSuccess = true)
                    }
                }

                is SheetState.SheetFailure -> {
                    uiState.update {
                        it.copy(resetSlider = true)
                    }
                }
            }
        }
    }

    /**
     * The state is seeded before initCollectors runs. The write-back collector pushes its first
     * value into bookingCreationManager, and seeding first keeps the default OrderDetails from
     * overwriting the manager's addresses and time.
     */
    init {
        val currentUser = userRepository.userData.value
        var userLoyaltyCard: LoyaltyCard? = null
        if (currentUser != null) {
            // The user's first name fills the comment only when none is set, so an existing
            // comment is kept.
            if (bookingCreationManager.comment == null) {
                bookingCreationManager.comment = currentUser.firstName
            }

            userLoyaltyCard = currentUser.loyaltyCard
        }

        uiState.update {
            it.copy(
                fromAddress = bookingCreationManager.pendingAddressLiveData.value,
                toAddress = bookingCreationManager.destinationAddressLiveData.value,
                pickupTime = bookingCreationManager.startTime,
                name = bookingCreationManager.comment.orEmpty(),
                payment = paymentManager.describePaymentMethod(context),
                orderButtonLabel = context.getString(R.string.booking_auto_refresh_text),
                loyaltyCard = userLoyaltyCard
            )
        }

        filterAirports()

        // This launch and the next run independently, in no fixed order. This one can only turn
        // isLoyaltyActivated on.
        viewModelScope.launch {
            val loyaltyProgram = getLoyaltyProgramInteractor.checkLoyaltyProgram()
            if (loyaltyProgram is NetworkResult.Success) {
                uiState.update { it.copy(isLoyaltyActivated = true) }
            }
        }

        viewModelScope.launch {
            // On success the fetched card replaces the user's card; on failure the user's card
            // stays.
            val result = getLoyaltyProgramInteractor.getLoyaltyProgram()
            if (result is NetworkResult.Success) {
                uiState.update {
                    it.copy(loyaltyCard = result.value)
                }
            }
        }

        initCollectors()
    }

    private fun emitPhoneEvent(number: String) {
        emitEvent(EditAction.NumberChange(number))
    }

    private fun checkPassword(password: String) {
        viewModelScope.launch {
            eventChannel.emit(EditAction.PasswordChange(password))
        }
    }

    /**
     * Each LiveData becomes a flow through asFlow. When collection starts, the flow first emits
     * the LiveData's current value if one is set.
     */
    private fun initCollectors() {
        viewModelScope.launch {
            vehiclesRepository.vehiclesData.asFlow().collect { vehicles ->
                updateVehicles(vehicles)
            }
        }

        viewModelScope.launch {
            bookingCreationManager.pendingAddressLiveData.asFlow().collect { address ->
                uiState.update {
                    it.copy(fromAddress = address)
                }
            }
        }

        viewModelScope.launch {
            bookingCreationManager.destinationAddressLiveData.asFlow().collect { address ->
                uiState.update {
                    it.copy(toAddress = address)
                }
            }
        }

        viewModelScope.launch {
            // On each payment type change the payment text is refreshed and isUseLoyalty survives
            // only while a payment is pending. For example, loyalty on plus no pending payment
            // gives false. The price request then runs directly, without the debounce below.
            paymentManager.paymentType.asFlow().collect {
                uiState.update {
                    it.copy(
                        payment = paymentManager.describePaymentMethod(context),
                        isUseLoyalty = paymentManager.isPaymentPending && it.isUseLoyalty
                    )
                }
                callFixedPrice()
            }
        }

        viewModelScope.launch {
            // A non-null price index forces loyalty off. The null branch copies an equal state, so
            // nothing is emitted.
            bookingCreationManager.priceIndexLiveData.asFlow().collect { price ->
                uiState.update {
                    if (price != null) {
                        it.copy(isUseLoyalty = false)
                    } else {
                        it.copy(isUseLoyalty = it.isUseLoyalty)
                    }
                }
            }
        }

        viewModelScope.launch {
            // onEach runs for every state emission, before the distinct filter, so any change
            // (even isLoadingPrices) is written back to bookingCreationManager. Only the compared
            // fields below can trigger a new price request.
            uiStateFlow
                .onEach { details ->
                    bookingCreationManager.selectedAddress = details.fromAddress
                    // The same selectedAddress field carries the pickup address and then the
                    // destination, each followed by its own post call, so each assignment must
                    // stay next to its post. The posted values flow back through the address
                    // collectors, and because they are equal to the state, the state does not
                    // change.
                    bookingCreationManager.postPendingAddress()

                    bookingCreationManager.selectedAddress = details.toAddress
                    bookingCreationManager.postDestinationAddress()

                    bookingCreationManager.startTime = details.pickupTime
                    bookingCreationManager.isConfirmed = details.isUseLoyalty
                    bookingCreationManager.isFixedPriceSelected = details.isFixedPrice

                    // The repository model is matched by the selected card's vehicle type.
                    val carType = vehiclesRepository.vehiclesData.value?.firstOrNull {
                        it.vehicleType == details.selectedCar?.vehicleType
                    }
                    bookingCreationManager.selectedCarType = carType
                    // With no car selected, carTypeIndex falls back to 1.
                    bookingCreationManager.carTypeIndex = details.selectedCar?.passengerCount ?: 1

                    bookingCreationManager.comment = details.name
                    // The note to the driver is stored as promoCode.
                    bookingCreationManager.promoCode = details.noteToDriver

                    val priceInfo = details.selectedCar?.let { car ->
                        bookingCreationManager.priceInfoByIndex[car.vehicleType]
                    }

                    // The token comes from the price entry of the selected vehicle type. It is
                    // null when no car is selected or no entry exists.
                    bookingCreationManager.token = priceInfo?.token
                    bookingCreationManager.setAddons(details.addons)
                    // Both the bus post and the EnabledChange event carry true when no pickup
                    // address is set.
                    FlowBus.post(ShownState(details.fromAddress == null))

                    emitEvent(EditAction.EnabledChange(details.fromAddress == null))
                }.distinctUntilChanged { old, new ->
                    old.isUseLoyalty == new.isUseLoyalty &&
                            old.fromAddress == new.fromAddress &&
                            old.toAddress == new.toAddress &&
                            old.selectedCar?.passengerCount == new.selectedCar?.passengerCount &&
                            old.pickupTime == new.pickupTime &&
                            old.payment == new.payment &&
                            old.addons == new.addons
                }
                .debounce(500)
                .collect {
                    callFixedPrice()
                }
        }
    }

    /**
     * Builds one list entry. Missing values default to 1 passenger minimum and maximum, Small as
     * the type and 0 prebook minutes. For the ETA, from 35 gives "+30 min" and from 5 to 10 gives
     * "5-10 min". The info text prefers the call dialog content, then its title, then the info
     * dialog content, then its title.
     */
    private fun mapVehicle(vehicle: VehicleModel, includeFixedPrice: Boolean): CarCategory {
        val vehicleType = VehicleTypeMapper.map(vehicle)
        val imageRes = when (vehicleType) {
            is VehicleType.PartyTAXA -> R.drawable.ill_fleet_taxi_party
            is VehicleType.MaxiCar -> R.drawable.ill_fleet_taxi_maxi
            is VehicleType.StationWagon -> R.drawable.ill_fleet_taxi_station
            else -> R.drawable.ill_fleet_taxi
        }

        return CarCategory(
            imageRes = imageRes,
            carType = vehicle.name ?: context.getString(R.string.booking_open_car_info),
            passengerCountMin = vehicle.minimumPassengers ?: 1,
            passengerCountMax = vehicle.maximumPassengers ?: 1,
            priceText = if (includeFixedPrice) getVehiclePriceLabel(
                vehicleId = VehicleTypeMapper.map(vehicle).id
            ) else "",
            etaText = vehicle.eta?.let { eta ->
                if ((eta.from ?: 0) >= 30) "+30 min"
                else "${eta.from}-${eta.to} min"
            },
            vehicleType = vehicle.vehicleType ?: VehicleType.Small.id,
            availableFrom = vehicle.prebookMinutesAhead ?: 0,
            hasAddons = vehicle.allowAddOns == true,
            fixedPricePayment = vehicle.fixedPricePayment == true,
            info = vehicle.callDialog?.content ?: vehicle.callDialog?.title ?: vehicle.infoDialog?.content
            ?: vehicle.infoDialog?.title,
            phone = vehicle.callDialog?.callNumber
        )
    }

    private fun withVehicles(
        details: OrderDetails,
        vehicles: List<VehicleModel>
    ): OrderDetails {
        // Price labels are filled only when fixed price is on in the given details.
        val cars = vehicles.map { vehicle ->
            mapVehicle(vehicle, details.isFixedPrice)
        }

        // With nothing selected, Small is chosen by default. A previous selection is kept by
        // vehicle type, and it becomes null when that type is missing from the new list.
        val selectedCar = when {
            details.selectedCar == null ->
                cars.firstOrNull { it.vehicleType == VehicleType.Small.id }

            else -> cars.firstOrNull { it.vehicleType == details.selectedCar.vehicleType }
        }

        return details.copy(
            carTypes = cars,
            selectedCar = selectedCar
        )
    }

    private fun updateVehicles(vehicles: List<VehicleModel>) {
        // Unlike withVehicles, this writes the rebuilt list straight into the state.
        uiState.update { details ->
            withVehicles(details, vehicles)
        }
    }

    /**
     * Addons are kept only if the new car supports them; otherwise they reset to an empty Addons.
     * The button label uses the car's own priceText.
     */
    private fun selectCar(car: CarCategory) {
        uiState.update {
            val addons = if (car.hasAddons) it.addons else Addons()
            // A pickup time earlier than the car's earliest time, or an unset time when that
            // earliest time lies in the future, moves to the earliest time. For example, with no
            // time set and an earliest time 20 minutes from now, pickup becomes that earliest
            // time. If no earliest time exists, the time is unchanged.
            val pickupTime = car.earliestPickupTime?.let { earliestPickupTime ->
                val compareDate = it.pickupTime ?: LocalDateTime.now()
                if (compareDate < earliestPickupTime) {
                    earliestPickupTime
                } else it.pickupTime
            } ?: it.pickupTime

            val priceText = formatPriceText(it.isFixedPrice, car.priceText)
            it.copy(
                selectedCar = car,
                pickupTime = pickupTime,
                addons = addons,
                orderButtonLabel = priceText
            )
        }
    }

    /**
     * A request to enable only takes effect when the current prices allow it: eligible false and
     * enabled true still give false. The list is rebuilt so the labels appear or vanish, and the
     * button takes the selected car's label.
     */
    private fun setFixedPriceEnabled(enabled: Boolean) {
        uiState.update { details ->
            val isFixedPrice = details.isFixedPriceEligible && enabled
            val updatedDetails = details.copy(
                isFixedPrice = isFixedPrice
            )

            val allCars = vehiclesRepository.vehiclesData.value.orEmpty().let { cars ->
                withVehicles(updatedDetails, cars)
            }

            allCars.copy(
                orderButtonLabel = formatPriceText(
                    fixedPrice = isFixedPrice,
                    price = allCars.selectedCar?.priceText.orEmpty()
                )
            )
        }
    }

    /**
     * Does nothing when no car is selected. The carTypes entry equal to the old selection is
     * swapped for the updated copy so both fields stay in step.
     */
    private fun updatePassengerCount(passengerCount: Int) {
        uiState.value.selectedCar?.let { car ->
            val updatedCar = car.copy(passengerCount = passengerCount)
            uiState.update {
                val updatedCars = it.carTypes.map { type ->
                    if (type == it.selectedCar) updatedCar else type
                }
                it.copy(
                    carTypes = updatedCars,
                    selectedCar = updatedCar
                )
            }
        }
    }

    /**
     * The error check finishes before the sheet is shown. For EditLoyalty it can wait on a network
     * call, which delays the sheet.
     */
    private fun setSheet(sheet: SheetType) {
        viewModelScope.launch {
            updateSheetErrorMessage(sheet)
            uiState.update {
                it.copy(showSheet = sheet)
            }
        }
    }

    /**
     * Only reports the current fixed-price flag. The order itself is placed by whoever collects
     * the event.
     */
    private fun submitOrder() {
        viewModelScope.launch {
            val isFixedPrice = uiState.value.isFixedPrice
            eventChannel.emit(EditAction.FixedPriceChange(isFixedPrice))
        }
    }

    /**
     * For EditLoyalty, a set price index or no pending payment gives the not-available text.
     * Otherwise a failed membership check gives the not-membership text and a successful one
     * clears the error. For EditAddons, the error clears only when a car with addons is selected.
     * Any other sheet leaves sheetError as it was.
     */
    private suspend fun updateSheetErrorMessage(sheet: SheetType) {
        val errorMessage = when (sheet) {
            SheetType.EditLoyalty -> {
                if (bookingCreationManager.getPriceIndex() != null) {
                    context.getString(R.string.booking_loyalty_not_available_text)
                } else if (!paymentManager.isPaymentPending) {
                    context.getString(R.string.booking_loyalty_not_available_text)
                } else {
                    val status = getLoyaltyProgramInteractor.checkLoyaltyProgram()
                    if (status is NetworkResult.Success) null
                    else context.getString(R.string.booking_loyalty_not_membership_text)
                }
            }

            SheetType.EditAddons -> {
                val selectedCar = uiStateFlow.value.selectedCar
                if (selectedCar != null && selectedCar.hasAddons) {
                    uiState.update {
                        it.copy(sheetError = null)
                    }
                    // Both EditAddons paths return here, so they skip the loyalty recheck below.
                    return
                }
                uiState.update {
                    it.copy(
                        sheetError = context.getString(R.string.booking_addon_not_available_text)
                    )
                }
                return
            }

            else -> return
        }

        uiState.update {
            it.copy(sheetError = errorMessage)
        }

        // Can only turn isLoyaltyActivated on, never off.
        val loyaltyStatus = getLoyaltyProgramInteractor.checkLoyaltyProgram()
        if (loyaltyStatus is NetworkResult.Success) {
            uiState.update { it.copy(isLoyaltyActivated = true) }
        }
    }

    /**
     * Launching lets non-suspending callers emit. The coroutine waits until subscribers take the
     * event.
     */
    fun emitEvent(event: EditAction) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * Most edit results also close the sheet by setting SheetType.None.
     */
    fun handleAction(event: OrderEvent) {
        when (event) {
            OrderEvent.Submit -> {
                // Submit clears the booking and the vouchers before sending Cleared, while Back
                // sends Cleared without clearing anything.
                bookingCreationManager.clearBooking()
                voucherRepo.clear()
                emitEvent(EditAction.Cleared)
            }

            OrderEvent.Confirm -> {
                submitOrder()
            }

            is OrderEvent.AutoRefreshChanged -> setFixedPriceEnabled(event.enabled)
            is OrderEvent.CarSelected -> selectCar(event.car)
            is OrderEvent.PassengerCountChanged -> updatePassengerCount(event.passengerCount)
            is OrderEvent.NameChanged -> uiState.update {
                it.copy(name = event.name, showSheet = SheetType.None)
            }

            is OrderEvent.UseLoyaltyChanged -> uiState.update {
                it.copy(isUseLoyalty = event.enabled, showSheet = SheetType.None)
            }

            is OrderEvent.PickupAddressSelected ->
                event.address?.let { address ->
                    uiState.update {
                        it.copy(fromAddress = address, showSheet = SheetType.None)
                    }
                }

            is OrderEvent.DestinationSelected -> uiState.update {
                it.copy(toAddress = event.address, showSheet = SheetType.None)
            }

            is OrderEvent.AddonsSelected -> uiState.update {
                it.copy(addons = event.addons, showSheet = SheetType.None)
            }

            is OrderEvent.NoteChanged -> uiState.update {
                it.copy(noteToDriver = event.note, showSheet = SheetType.None)
            }

            is OrderEvent.TimeSelected -> uiState.update {
                it.copy(pickupTime = event.time, showSheet = SheetType.None)
            }

            OrderEvent.EditName -> setSheet(SheetType.EditName)
            OrderEvent.EditPickupTime -> setSheet(SheetType.EditPickupTime)
            OrderEvent.EditAddons -> setSheet(SheetType.EditAddons)
            OrderEvent.Back -> {
                emitEvent(EditAction.Cleared)
            }

            OrderEvent.EditLoyalty -> openLoyaltyEditor()
            OrderEvent.EditNote -> setSheet(SheetType.EditNote)
            OrderEvent.EditPickupAddress -> setSheet(SheetType.EditPickupAddress)
            OrderEvent.EditDestinationAddress -> setSheet(SheetType.EditDestinationAddress)
            // Goes through setSheet like the editors, but no sheet error is touched because None
            // matches no case.
            OrderEvent.Close -> setSheet(SheetType.None)
            OrderEvent.Clear -> clearOrderSheetMessage()
            is OrderEvent.CallNumber -> emitPhoneEvent(event.number)
            is OrderEvent.PasswordEntered -> checkPassword(event.password)
            OrderEvent.Reset -> uiState.update {
                it.copy(isLoading = false, isOrderSheetSuccess = false)
            }

            OrderEvent.Idle -> {
                uiState.update { it.copy(resetSlider = false) }
            }
        }
    }
}
