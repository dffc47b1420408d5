/*
 * Drives the booking setup screen by keeping the view, the shared booking state and the
 * fixed-price lookup in step. Vehicle changes, addon toggles, passenger counts, notes and chosen
 * pickup times are written into bookingCreationManager first, and then a fixed-price refresh is
 * triggered. That refresh goes through a debounced call whose result sets the order button's text
 * and enabled state. Most view updates are queued through runWhenResumed, so they only reach the
 * view while it is resumed. Two LiveData holders keep the meter, voucher and discount flags, and
 * SharedPreferences remembers whether the fixed-price warning was dismissed.
 */
package dk.ralledex.app.ui.createbooking

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputLayout
import dk.ralledex.app.R
import interactors.booking.CreateBookingInteractor
import interactors.booking.FixedPriceInteractor
import core.shared.domain.interactors.seen.SeenInteractor
import app.repository2.AppSettingsRepo
import app.repository2.UserRepository
import app.repository2.VoucherRepo
import dk.taltaren.sdk.api.v3.models.VehicleCallDialogModel
import dk.taltaren.sdk.api.v3.models.VehicleInfoDialogModel
import dk.taltaren.sdk.api.v3.models.VehicleModel
import dk.taltaren.sdk.legacy.booking.BookingCreationManager
import dk.taltaren.sdk.managers.PaymentManager
import dk.taltaren.sdk.managers.PaymentState
import dk.taltaren.sdk.models.Addons
import dk.taltaren.sdk.models.User
import dk.taltaren.sdk.models.VehicleType
import dk.taltaren.sdk.models.VerificationState
import dk.taltaren.sdk.utils.isPrebookOnly
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.common.utils.DebounceUtils
import dk.ralledex.app.common.utils.KeyboardUtils
import dk.ralledex.app.events.bus.EventBus
import dk.ralledex.app.events.bus.VisibilityEvent
import app.ui.viewmodels.NewsTickerViewModel
import dk.ralledex.app.features.payment.PaymentHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class CreateBookingPresenter(
    bookingCreationManager: BookingCreationManager,
    private val fixedPriceInteractor: FixedPriceInteractor,
    private val prefs: SharedPreferences,
    private val appSettingsRepository: AppSettingsRepo,
    private val voucherRepo: VoucherRepo,
    private val newsTickerViewModel: NewsTickerViewModel,
    private val createBookingInteractor: CreateBookingInteractor,
    private val paymentManager: PaymentManager,
    private val seenInteractor: SeenInteractor,
    private val userRepository: UserRepository
) : MvpBasePresenter<CreateBookingView>(), MonthSection.OnVehicleChangedListener {

    // === Live Data ===
    private val progressLiveData = MediatorLiveData<Boolean>()
    /**
     * postValue hands the initial state to the main thread, so value reads null until that post
     * runs; the copy calls below then post null.
     */
    private val bookingStateLiveData = MediatorLiveData<BookingUiState>().apply { postValue(BookingUiState()) }
    private val fixedPriceStateLiveData = MutableLiveData<FixedPriceState>().apply { postValue(FixedPriceState()) }


    /**
     * Reports whether userRepository has a logged-in user.
     */
    fun hasUser(): Boolean = userRepository.isLoggedIn()


    /**
     * The vehicle seen by the last updateVehicle call. It lets updateVehicle tell when the
     * selection moves away from a prebook-only vehicle.
     */
    private var lastVehicle: VehicleModel? = null

    /**
     * Preference key for the fixed-price warning flag. The flag reads true until clearNoteWarning
     * stores false.
     */
    private val warningKey = "WARNING_KEY_FIXED"
    private val disclaimerKey = "DISCLAIMER_KEY_FIXED"
    /**
     * Bound to the main looper, so the delayed warning check in onViewAttached runs on the UI
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Lower bound a chosen pickup time must pass in submitBooking. setPickupDelay recomputes it
     * just before each check.
     */
    private var earliestPickupTime: Date = Date()
    /**
     * Passed to getFixedPrice on every lookup. No code here sets it to anything but false.
     */
    private var fixedPriceEnabled: Boolean? = false

    /**
     * Sets the time in place to now plus minutes plus two. For example, 10 gives 12 minutes, or
     * 720000 ms, from now.
     */
    private fun setPickupDelay(minutes: Int) {
        earliestPickupTime.time = Date().time + (minutes + 2) * 60 * 1000
    }

    private fun shouldShowWarning(): Boolean {
        return prefs.getBoolean(warningKey, true)
    }

    fun clearNoteWarning() {
        prefs.edit().putBoolean(warningKey, false).apply()
    }

    /**
     * The check also runs here, so callers can call this at any time and the view only sees the
     * warning while the preference is still unset.
     */
    private fun showWarningIfNeeded() {
        if (shouldShowWarning()) {
            runWhenResumed { view -> view.showFixedPriceWarning() }
        }
    }

    /**
     * Builds a new Addons from the given items and replaces the manager's addons with it. Types
     * missing from the list keep the defaults of a fresh Addons and do not keep their earlier
     * values.
     */
    private fun applyAddons(addons: List<AddonItem>) {
        val flags = Addons()

        addons.forEach { addonItem ->
            when (addonItem.type) {
                AddonType.Pet -> {
                    flags.petEnabled = addonItem.selected
                }
                AddonType.Environment -> {
                    flags.ecoCarEnabled = addonItem.selected
                }
                AddonType.OneBike -> {
                    flags.bikeEnabled = addonItem.selected
                    // Turned off whenever a OneBike item is present, even when that item is
                    // unselected.
                    bookingCreationManager.setFreeBikeEnabled(false)
                }
                AddonType.TwoBikes -> {
                    flags.twoBikesEnabled = addonItem.selected
                    bookingCreationManager.setFreeBikeEnabled(false)
                }
                AddonType.Guarantee -> {
                    flags.guaranteedCab = addonItem.selected
                }
                else -> {
                }
            }
        }

        // This runs before setAddons, so it reads the flags from before this call. The warning
        // shows when eco car was enabled and the incoming list holds an unselected Environment
        // item.
        if (bookingCreationManager.addonsLiveData.value?.ecoCarEnabled != true) {
        } else {
            // Eco Car was enabled until this call
            val ecoCarRemoved = addons.any { it.type == AddonType.Environment && !it.selected }
            if (ecoCarRemoved) {
                runWhenResumed { view ->
                    view.showEcoCarWarning()
                }
            }
        }

        // Must come after the eco-car check above, because that check reads the previous flags
        // from addonsLiveData.
        bookingCreationManager.setAddons(flags)
    }

    // Refresh meter availability from the selected vehicle
    private fun refreshFixedPriceState(vehicle: VehicleModel) {
        // The lookup runs inside the resumed callback and reads the manager's selected vehicle,
        // not the vehicle argument. meterAvailable is true only when meterEnabled is exactly true,
        // so null counts as false.
        runWhenResumed {
            val pricingInfo = bookingCreationManager.getSelectedVehicle()
            if (pricingInfo != null) {
                val meterAvailable = pricingInfo.meterEnabled == true
                fixedPriceStateLiveData.postValue(
                    fixedPriceStateLiveData.value?.copy(
                        meterAvailable = meterAvailable
                    )
                )
            }
        }
    }

    /**
     * Update booking values when vehicle changed.
     */
    private fun updateVehicle(vehicle: VehicleModel) {
        val currentTime = Date()
        // A null minimumPrebookingMinutes counts as 0, which makes pickupTime equal to now. For
        // example, 30 gives now plus 30 minutes.
        val pickupTime = Date(currentTime.time + TimeUnit.MINUTES.toMillis(vehicle.minimumPrebookingMinutes?.toLong()
            ?: 0))

        if (!vehicle.isPrebookOnly()) {
            // Clear the pickup time if only the previous vehicle required one
            if (lastVehicle?.isPrebookOnly() == true) {
                bookingCreationManager.clearPickupTime()
                runWhenResumed { view ->
                    view.clearPickupTime()
                }
            }
        }

        val pickupDate = bookingCreationManager.getPickupTime()
        // For example, with a 30-minute minimum, a stored pickup 45 minutes from now is kept and
        // shown. A stored pickup 20 minutes from now, or none at all, falls through to the
        // prebook-only branch.
        if (pickupDate?.after(pickupTime) == true) {
            // stored pickup time is later than the vehicle's minimum prebooking time
            runWhenResumed { view ->
                view.showPickupTime(bookingCreationManager.getPickupTime()!!)
            }
        } else if (vehicle.isPrebookOnly()) {
            // Set pickup time to the earliest time allowed for the vehicle
            bookingCreationManager.setPickupTime(pickupTime)
            runWhenResumed { view ->
                view.showPickupTime(bookingCreationManager.getPickupTime()!!)
            }
        }
        // Updated only at the end, so the prebook-only check above still sees the previous
        // vehicle.
        lastVehicle = vehicle
    }

    override fun onVehicleChanged(
        vehicle: VehicleModel,
        previous: VehicleModel?
    ) {
        // Re-selecting the same vehicle does nothing, so no dialogs show and no price lookup runs.
        if (vehicle == previous) return

        // A PartyTAXA selection is refused while the user's verification is still in progress.
        // Both the manager and the view go back to previous, which may be null, and every later
        // step is skipped.
        if (vehicle.vehicleTypeId == VehicleType.PartyTAXA.id) {
            val user: User? = userRepository.userLiveData.value
            val isUserInProgress: Boolean =
                (user?.verificationState is VerificationState.InProgress)
            if (isUserInProgress) {
                bookingCreationManager.setSelectedVehicle(previous)
                runWhenResumed { view ->
                    view.setSelectedVehicle(previous)
                    view.showVerificationInProgress()
                }
                return
            }
        }

        // The elvis chain moves to the next check only when the one before yields null. A vehicle
        // without an info dialog therefore falls to the call dialog, and without either it falls
        // to the capacity check.
        vehicle.infoDialog?.let {
            runWhenResumed { view -> view.showVehicleInfoDialog(vehicle) }
        } ?: vehicle.callDialog?.let {
            runWhenResumed { view -> view.showVehicleCallDialog(vehicle) }
        } ?: vehicle.passengerCapacity?.let {
            // Only capacities above four count here. For example, 5 shows the large-vehicle info
            // and 4 does not.
            if (it > 4) {
                runWhenResumed { view -> view.showLargeVehicleInfo(vehicle) }
            }
        }

        runWhenResumed { view ->
            view.setVehicleHighlighted(vehicle.highlighted ?: false)
            view.setVehicleDescription(vehicle.description ?: "")
        }

        refreshFixedPriceState(vehicle)
        // Runs after the dialogs are queued and before the price refresh, so the lookup sees the
        // pickup time as updated for the new vehicle.
        updateVehicle(vehicle)

        // Uses four or more, so a capacity of exactly 4 skips the large-vehicle info but still
        // refreshes the price. A null capacity counts as 0 and skips the refresh.
        if ((vehicle.passengerCapacity ?: 0) >= 4) {
            triggerFixedPriceUpdate()
        }
    }

    fun triggerFixedPriceUpdate() {
        // The flag argument is ignored by the debounced body, which always calls callFixedPrice.
        debouncedFixedPriceCall(true)
    }

    /**
     * Marked as a lifecycle callback for ON_RESUME, so the news tickers are hidden each time the
     * observed owner resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun hideNewsTickers() {
        newsTickerViewModel.setHidden(true)
    }

    /**
     * Wraps callFixedPrice with DebounceUtils.debounce, using 500 and the presenter scope. The
     * try/catch keeps any throwable from the lookup setup from leaving the body.
     */
    private var debouncedFixedPriceCall = DebounceUtils.debounce<Any>(500, getScope()) {
        try {
            callFixedPrice()
        } catch (e: Throwable) {
            // The error text is passed to m.a.a.a.
            m.a.a.a("Error -> $e")
        }
    }

    private fun callFixedPrice() {
        // Stops when no view is attached or no pickup location is set. The button is left
        // unchanged in both cases.
        if (getView() == null) return
        if (bookingCreationManager.pickupLocationLiveData.value == null) return

        // wait until ready to book
        if (!bookingCreationManager.isReadyToBook()) {
            runWhenResumed { view ->
                view.setOrderButtonEnabled(false)
            }
            return
        }
        runWhenResumed { view -> view.showLoading() }

        getScope().launch {
            // The result is one of three subtypes, and each branch ends by hiding the loading
            // indicator that was shown above.
            when (val result = fixedPriceInteractor.getFixedPrice(fixedPriceEnabled)) {
                is FixedPriceInteractor.FixedPriceResult.Success -> {
                    runWhenResumed { view ->
                        view.setOrderButtonEnabled(result.available)
                        // When a price exists but the meter is not available, the meter label is
                        // used and the branch returns early. This skips the meterAvailable update
                        // further down.
                        if (result.available && !isMeterAvailable()) {
                            view.setOrderButtonText(SpannedString(Translation.ordersetup.orderButtonNextMeter))
                            view.hideLoading()
                            return@runWhenResumed
                        } else if (result.available) {
                            // "%.0f" rounds to a whole number. For example, 149.6 becomes "150"
                            // and fills the {price} placeholder.
                            val formattedFixedPrice =
                                Translation.ordersetup.orderButtonNextFixed.replace(
                                "{price}",
                                "%.0f".format(result.price)
                            )
                            view.setOrderButtonText(Html.fromHtml(formattedFixedPrice))
                        } else {
                            view.setOrderButtonText(
                                Html.fromHtml(
                                    Translation.ordersetup.orderButtonFixedPrice +
                                            "<br />" + Translation.ordersetup.orderButtonMeterBottomDisabled
                                )
                            )
                        }

                        // Update state for meter availability
                        val pricingInfo = bookingCreationManager.getSelectedVehicle()
                        // Mirrors refreshFixedPriceState, so meterAvailable follows the selected
                        // vehicle after each successful lookup.
                        if (pricingInfo != null) {
                            fixedPriceStateLiveData.postValue(
                                fixedPriceStateLiveData.value?.copy(
                                    meterAvailable = pricingInfo.meterEnabled == true
                                )
                            )
                        }

                        view.hideLoading()
                    }
                }
                is FixedPriceInteractor.FixedPriceResult.Message -> {
                    runWhenResumed { view ->
                        view.showPriceMessage(SpannedString(result.message ?: Translation.error.unknownError))
                        view.hideLoading()
                    }
                }
                is FixedPriceInteractor.FixedPriceResult.Error -> {
                    runWhenResumed { view ->
                        view.showError(result.message ?: Translation.error.unknownError)
                        view.hideLoading()
                    }
                }
            }
        }
    }

    /**
     * The first line is the addon subtitle. The second line is either the bold free-bike text or
     * the additional-amount prefix followed by a fixed amount. Types not listed here give an empty
     * string.
     */
    private fun buildAddonSubtitle(addonType: AddonType, freebikeAvailable: Boolean): SpannableString {

        val boldStyle = StyleSpan(Typeface.BOLD)

        val stringBuilder = SpannableStringBuilder()

        when (addonType) {
            AddonType.OneBike -> {
                stringBuilder.append(Translation.orderaddons.oneBikeSubtitle + System.lineSeparator())
                if (freebikeAvailable) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold style from spreading to text added
                    // later at either edge.
                    stringBuilder.append(Translation.orderaddons.freebikeText, boldStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    stringBuilder.append(Translation.orderaddons.additionalAmountPrefix + " DKK 20,-")
                }
            }
            AddonType.TwoBikes -> {
                stringBuilder.append(Translation.orderaddons.twoBikesSubtitle + System.lineSeparator())
                if (freebikeAvailable) {
                    stringBuilder.append(Translation.orderaddons.freebikeText, boldStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    stringBuilder.append(Translation.orderaddons.additionalAmountPrefix + " DKK 40,-")
                }
            }
            AddonType.Environment -> {
                stringBuilder.append(Translation.orderaddons.environmentSubtitle + System.lineSeparator())
                stringBuilder.append(Translation.orderaddons.additionalAmountPrefix + " DKK 0,-")
            }

            AddonType.Pet -> {
                stringBuilder.append(Translation.orderaddons.petsSubtitle + System.lineSeparator())
                stringBuilder.append(Translation.orderaddons.additionalAmountPrefix + " DKK 0,-")
            }

            AddonType.Guarantee -> {
                stringBuilder.append(Translation.orderaddons.guaranteeSubtitle + System.lineSeparator())
                stringBuilder.append(Translation.orderaddons.additionalAmountPrefix + " DKK 2222,-")
            }
            else -> {
            }
        }


        val spannableAddonSubtitle: SpannableString = SpannableString(stringBuilder)

        return spannableAddonSubtitle
    }

    /**
     * Builds four items in this order: Environment, Pet, OneBike, TwoBikes. Each item has
     * selected, unselected and disabled icons and a subtitle built without the free-bike text.
     * Guarantee is handled by applyAddons but gets no item here.
     */
    fun loadAddons() {
        val addonItems = mutableListOf<AddonItem>()
        val ecoCarIcons =
            AddonIcons(R.drawable.ic_62_leaf_selected, R.color.background_list_item_active)
        val ecoCarUnselectedIcons =
            AddonIcons(R.drawable.ic_62_leaf_normal, R.color.background_list_item_inactive)

        val ecoCarDisabledIcons =
            AddonIcons(R.drawable.ic_62_leaf_disabled, R.color.background_list_item_inactive)

        addonItems.add(
            AddonItem(
                AddonType.Environment,
                icons = ecoCarIcons,
                unselectedIcons = ecoCarUnselectedIcons,
                disabledIcons = ecoCarDisabledIcons,
                title = Translation.orderaddons.environmentTitle,
                subtitle = buildAddonSubtitle(AddonType.Environment, false),
                selected = bookingCreationManager.addonsLiveData.value?.ecoCarEnabled ?: false,
                price = 0.0
            )
        )


        val petsInaccessibilityLabel: AddonIcons =
            AddonIcons(R.drawable.ic_62_pet_selected, R.color.background_list_item_active)

        val petsInaccessibilityUnselectedIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_pet_normal, R.color.background_list_item_inactive)

        val petsInaccessibilityDisabledIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_pet_disabled, R.color.background_list_item_inactive)

        addonItems.add(
            AddonItem(
                AddonType.Pet,
                icons = petsInaccessibilityLabel,
                unselectedIcons = petsInaccessibilityUnselectedIcons,
                disabledIcons = petsInaccessibilityDisabledIcons,
                title = Translation.orderaddons.petsTitle,
                subtitle = buildAddonSubtitle(AddonType.Pet, false),
                selected = bookingCreationManager.addonsLiveData.value?.petEnabled ?: false,
                price = 0.0
            )
        )


        val oneBikeIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_bike_selected, R.color.background_list_item_active)

        val oneBikeUnselectedIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_bike_normal, R.color.background_list_item_inactive)

        val oneBikeDisabledIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_bike_disabled, R.color.background_list_item_inactive)

        addonItems.add(
            AddonItem(
                AddonType.OneBike,
                icons = oneBikeIcons,
                unselectedIcons = oneBikeUnselectedIcons,
                disabledIcons = oneBikeDisabledIcons,
                title = Translation.orderaddons.oneBikeTitle,
                subtitle = buildAddonSubtitle(AddonType.OneBike, false),
                selected = bookingCreationManager.addonsLiveData.value?.bikeEnabled ?: false,
                price = 20.0
            )
        )

        val twoBikesIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_double_bike_selected, R.color.background_list_item_active)

        val twoBikesUnselectedIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_double_bike_normal, R.color.background_list_item_inactive)

        val twoBikesDisabledIcons: AddonIcons =
            AddonIcons(R.drawable.ic_62_double_bike_disabled, R.color.background_list_item_inactive)

        addonItems.add(
            AddonItem(
                AddonType.TwoBikes,
                icons = twoBikesIcons,
                unselectedIcons = twoBikesUnselectedIcons,
                disabledIcons = twoBikesDisabledIcons,
                title = Translation.orderaddons.twoBikesTitle,
                subtitle = buildAddonSubtitle(AddonType.TwoBikes, false),
                selected = bookingCreationManager.addonsLiveData.value?.twoBikesEnabled ?: false,
                price = 40.0
            )
        )
        runWhenResumed { view ->
            val addons = bookingCreationManager.addonsLiveData.value ?: Addons()
            // The selected flags set above are replaced here. Each item counts as selected only if
            // its type id appears in the current addons' attributesIdList. Missing addons fall
            // back to a fresh Addons.
            view.showAddons(addonItems.map { it.copy(selected = addons.attributesIdList.contains(it.type.id)) })
        }
    }

    override fun onViewAttached(view: CreateBookingView, lifecycleOwner: LifecycleOwner) {
        // The view has to be bound before loadAddons and refreshState, because refreshState
        // returns early without a view.
        super.bindView(view, lifecycleOwner)
        if (isMeterAvailable()) {
            // When the meter is available, the button first shows the fixed-price label with 0
            // until a real lookup replaces it.
            view.setOrderButtonText(
                Html.fromHtml(
                    Translation.ordersetup.orderButtonNextFixed.replace(
                        "{price}",
                        "%.0f".format(0.0)
                    )
                )
            )
        }

        view.setOrderButtonEnabled(bookingCreationManager.isReadyToBook())
        // The warning check waits 200 ms and runs again when the callback fires, so a warning
        // dismissed in the meantime does not show.
        handler.postDelayed({
            if (shouldShowWarning()) {
                showWarningIfNeeded()
            }
        }, 200)
        loadAddons()
        refreshState()
    }

    /**
     * Updates the note button, queues a price refresh and re-applies the voucher rules. The
     * voucher logic is the same as in refreshState.
     */
    fun refreshPriceAndNote() {
        runWhenResumed { view ->
            val isValid = bookingCreationManager.hasNote()
            val note = if (bookingCreationManager.hasNote()) {
                bookingCreationManager.getNote() ?: ""
            } else {
                Translation.ordersetup.noteButton
            }
            view.setNoteButton(isValid, note)
        }
        triggerFixedPriceUpdate()

        val paymentState = paymentManager.paymentStateLiveData.value
        var txt = PaymentHelper.getPaymentText(paymentManager)
        val voucher = voucherRepo.getPrebookVoucher()
        // Pending counts as ready, so a pending payment still lets the prebook voucher apply.
        val hasReadyPayment = paymentState is PaymentState.Ready || paymentState is PaymentState.Pending
        // Without both a voucher and a ready or pending payment, the voucher id is cleared and
        // both flags are set to false.
        if (voucher != null && hasReadyPayment) {
            bookingCreationManager.setVoucherId(voucherRepo.getPrebookVoucher()?.voucherId)
            txt += " + " + Translation.receipt.discount

            fixedPriceStateLiveData.postValue(fixedPriceStateLiveData.value?.copy(available = true))
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(discountApplied = true))
        } else {
            bookingCreationManager.setVoucherId(null)
            fixedPriceStateLiveData.postValue(fixedPriceStateLiveData.value?.copy(available = false))
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(discountApplied = false))
        }
        if (!TextUtils.isEmpty(bookingCreationManager.getPickupAddress())) {
            txt += "." + System.getProperty("line.separator") + Translation.ridestatus.pickupAddressHeader + ": " + bookingCreationManager.getPickupAddress()
        }
    }

    /**
     * Handle prebook submission from UI (date picked by user, addons).
     */
    fun submitBooking(addons: List<AddonItem>, selectedTime: Date, @Suppress("unused") isASAP: Boolean) {
        applyAddons(addons)
        // Run on every submission, so the 12-minute bound (10 plus the two in setPickupDelay) is
        // measured from the moment of submission.
        setPickupDelay(10)
        // Ensure the selected date is within the allowed number of prebooking days
        val now = Date()
        // Integer division drops partial days. For example, 36 hours ahead gives 1, and 23 hours
        // ahead gives 0.
        val difference = ((selectedTime.time - now.time) / (1000 * 60 * 60 * 24)).toInt()
        val maxDays = appSettingsRepository.appSettingsLiveData.value?.maximumPrebookingDays
        // With no maximumPrebookingDays setting, any future date passes the day check.
        val validDate = maxDays == null || difference <= maxDays

        // The time must be strictly after the earliest pickup time. Otherwise the stored pickup
        // time is cleared, and the view returns to no pickup time instead of showing an error.
        if (selectedTime.after(earliestPickupTime) && validDate) {
            bookingCreationManager.setPickupTime(selectedTime)
            runWhenResumed { view -> view.showPickupTime(selectedTime) }
        } else {
            bookingCreationManager.clearPickupTime()
            runWhenResumed { view -> view.clearPickupTime() }
        }

        // Finally trigger fixed price update to refresh price UI
        triggerFixedPriceUpdate()
    }

    /**
     * Marks the dialog as seen.
     */
    fun seenDialog(callDialogContent: VehicleCallDialogModel) {
        // Runs in the presenter scope. A dialog with a null id is not marked.
        getScope().launch {
            val typeNumber: Int? = callDialogContent.id
            if (typeNumber != null) {
                seenInteractor.markSeen(typeNumber.toInt())
            }
        }
    }

    /**
     * Same as the call-dialog overload, for info dialogs.
     */
    fun seenDialog(infoDialogContent: VehicleInfoDialogModel) {
        getScope().launch {
            val type: Int? = infoDialogContent.id
            if (type != null) {
                seenInteractor.markSeen(type.toInt())
            }
        }
    }

    /**
     * Posts a visibility event.
     */
    fun postLoadingEvent(isLoading: Boolean) {
        // Sent through the app EventBus for any subscriber that follows loading visibility.
        EventBus.post(VisibilityEvent(isLoading))
    }

    /**
     * Sets the fixed price flag on the booking.
     */
    fun setFixedPriceFlag(isEnabled: Boolean) {
        // Only writes the flag. No price refresh is triggered here.
        bookingCreationManager.setFixedPriceEnabled(isEnabled)
    }


    fun isMeterAvailable(): Boolean {
        return bookingCreationManager.isMeterAvailable()
    }

    fun setPassengers(number: Int) {
        bookingCreationManager.setPassengers(number)
        // A changed passenger count can change the price, so a debounced lookup follows every
        // change.
        triggerFixedPriceUpdate()
    }

    /**
     * Note dialog
     */
    fun showNoteDialog(context: Activity) {
        // The dialog is built on each call from the passed Activity, and its inflated view is not
        // kept by the presenter.
        val builder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(context, R.style.DialogStyle)
        val inflater: LayoutInflater = context.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_note, null)
        val noteEditText: EditText? = dialogView.findViewById(R.id.note_input)
        val noHint: TextInputLayout? = dialogView.findViewById(R.id.dialog_helper_til)
        noteEditText?.hint = Translation.info.messageToDriverPlaceholder
        // LengthFilter stops input beyond 120 characters while the user types.
        noteEditText?.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(120)) // Allow max 120 chars
        // The error slot is turned on to show the driver-message info text as permanent helper
        // text.
        noHint?.isErrorEnabled = true
        noHint?.error = Translation.info.messageToDriverInfo
        // An existing note is pre-filled, and the cursor is placed at its end.
        if (bookingCreationManager.hasNote()) {
            noteEditText?.setText(bookingCreationManager.getNote())
            noteEditText?.setSelection(bookingCreationManager.getNote()?.length ?: 0)
        }
        // Waits 100 ms so the keyboard request comes after the dialog window appears.
        Handler(Looper.getMainLooper()).postDelayed({
            KeyboardUtils.showKeyboard(context, noteEditText)
        }, 100)
        builder.setView(dialogView)
            .setTitle(Translation.ordersetup.driverNoteAlertTitle)
            .setPositiveButton(Translation.defaultSection.ok, DialogInterface.OnClickListener { _, _ ->
                val selected: Boolean = noteEditText!!.text.isNotEmpty()
                if (selected) {
                    bookingCreationManager.setNote(noteEditText.text.toString())
                } else {
                    bookingCreationManager.setNote(null)
                }
                runWhenResumed { view ->
                    view.setNoteButton(
                        selected,
                        if (selected) noteEditText.text.toString() else Translation.ordersetup.noteButton
                    )
                }
                KeyboardUtils.hideKeyboard(context, noteEditText)
            })
        // Posting to the EditText delays hiding the keyboard until the dismiss has been handled.
        builder.setOnDismissListener(DialogInterface.OnDismissListener {
            noteEditText!!.post(Runnable {
                KeyboardUtils.hideKeyboard(context, noteEditText)
            })
        })
        val d: Dialog = builder.create()
        d.show()
    }

    fun updateAddons(addons: List<AddonItem>) {
        // Same path as submitBooking's first step: the flags are replaced and the eco-car warning
        // may show.
        applyAddons(addons)
    }

    companion object {
    }

    /**
     * Every method above reads this property. Its private setter means only this class can replace
     * the manager.
     */
    var bookingCreationManager: BookingCreationManager = bookingCreationManager
        private set

    /**
     * Re-applies the current booking state to the view.
     */
    fun refreshState() {

        // Needs a bound view, so calling it before bindView does nothing.
        if (getView() == null) return
        runWhenResumed { view -> view.setSelectedVehicle(bookingCreationManager.getSelectedVehicle()) }
        runWhenResumed { view ->
            val isValid = bookingCreationManager.hasNote()
            val note = if (bookingCreationManager.hasNote()) {
                bookingCreationManager.getNote() ?: ""
            } else {
                Translation.ordersetup.noteButton
            }
            view.setNoteButton(isValid, note)
        }
        if (bookingCreationManager.hasPickupTime()) {
            // hasPickupTime is checked just before, so the non-null assertion depends on the
            // manager keeping that check and getPickupTime in agreement.
            runWhenResumed { view -> view.showPickupTime(bookingCreationManager.getPickupTime()!!) }
        } else {
            runWhenResumed { view -> view.clearPickupTime() }
        }

        val paymentState = paymentManager.paymentStateLiveData.value
        var txt = PaymentHelper.getPaymentText(paymentManager)
        val voucher = voucherRepo.getPrebookVoucher()
        val hasReadyPayment = paymentState is PaymentState.Ready || paymentState is PaymentState.Pending
        if (voucher != null && hasReadyPayment) {
            bookingCreationManager.setVoucherId(voucherRepo.getPrebookVoucher()?.voucherId)
            txt += " + " + Translation.receipt.discount

            fixedPriceStateLiveData.postValue(fixedPriceStateLiveData.value?.copy(available = true))
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(discountApplied = true))
        } else {
            bookingCreationManager.setVoucherId(null)
            fixedPriceStateLiveData.postValue(fixedPriceStateLiveData.value?.copy(available = false))
            bookingStateLiveData.postValue(bookingStateLiveData.value?.copy(discountApplied = false))
        }
        if (!TextUtils.isEmpty(bookingCreationManager.getPickupAddress())) {
            txt += "." + System.getProperty("line.separator") + Translation.ridestatus.pickupAddressHeader + ": " + bookingCreationManager.getPickupAddress()
        }
    }
}
