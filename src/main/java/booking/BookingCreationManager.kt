/*
 * Holds the state of a booking being created and exposes most of it to observers through LiveData.
 * Addresses move between three holders: the current address, a pending copy saved by
 * postPendingAddress and brought back by restorePendingAddress, and a destination copied from the
 * current address by postDestinationAddress. Assigning a start time publishes it and starts a
 * coroutine whose successful result is kept as the free-bike response. Addons and the fixed-price
 * flag are persisted as JSON strings in SharedPreferences through paired load and save methods.
 */
package booking

import logging.Logger
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import dk.taltaren.sdk.api.realmmodels.StreetAddress
import dk.taltaren.sdk.api.v1.responsemodels.FixedPriceResponse
import dk.taltaren.sdk.api.v3.models.IsBikeFreeResponse
import dk.taltaren.sdk.api.v3.models.VehicleModel
import dk.taltaren.sdk.models.Addons
import interactors.booking.BikeResult
import interactors.booking.UpdateFreeBikeInteractor
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class BookingCreationManager @Inject constructor(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
    private val updateFreeBikeInteractor: UpdateFreeBikeInteractor
) {

    private var selectedIndex: Int? = null

    private val addonsKey = "bookingCreationManager_addons"
    private val fixedPriceKey = "bookingCreationManager_fixedPrice"

    /** Reads from the address live data; the backing field only mirrors what was last set. */
    var selectedAddress: StreetAddress? = null
        get() = addressData.value
        set(value) {
            // Uses setValue, so selectedAddress must be assigned on the main thread, and readers
            // see the new address at once.
            addressData.value = value
            field = value
        }

    var isFixedPriceSelected = false

    var selectedCarType: VehicleModel? = null
        set(value) {
            // Only a different model resets carTypeIndex to 1; assigning the same model again
            // keeps the current index.
            if (value != field) {
                carTypeIndex = 1
            }
            field = value
        }
    var promoCode: String? = null
    var startTime: LocalDateTime? = null
        set(value) {
            field = value
            // Every assignment, including null from clearStartTime or clearBooking, is posted to
            // observers and starts a free-bike refresh.
            startTimeData.postValue(value)
            updateFreeBike()
        }
    var isConfirmed: Boolean = false

    var comment: String? = null

    var token: String? = null

    private var addressData = MutableLiveData<StreetAddress>()
    private var destinationAddressData = MutableLiveData<StreetAddress?>()
    private var pendingAddressData = MutableLiveData<StreetAddress?>()
    private var priceIndexData = MutableLiveData<Int?>()

    private var startTimeData = MutableLiveData<LocalDateTime>()

    private var addonsData = MutableLiveData<Addons>()

    var isLoading: Boolean = false
        private set
    var isFreeBikeEnabled: Boolean = false
        private set

    var fixedPriceResponse: FixedPriceResponse? = null
    var carTypeIndex: Int = 1

    private var bikeFreeResponse: IsBikeFreeResponse? = null

    val addressLiveData: LiveData<StreetAddress>
        get() = addressData
    val pendingAddressLiveData: LiveData<StreetAddress?>
        get() = pendingAddressData

    val destinationAddressLiveData: LiveData<StreetAddress?>
        get() = destinationAddressData
    val priceIndexLiveData: LiveData<Int?>
        get() = priceIndexData

    fun setPriceIndex(index: Int?) {
        priceIndexData.value = index
        selectedIndex = index
    }

    fun getPriceIndex(): Int? {
        return priceIndexData.value
    }

    val startTimeLiveData : LiveData<LocalDateTime>
        get() = startTimeData

    fun clearStartTime() {
        startTime = null
    }

    fun setAddons(addons: Addons) {
        addonsData.postValue(addons)
    }

    /**
     * Check whether a user has selected a destination for the ride
     */
    val hasDestination: Boolean
        get() = destinationAddressLiveData.value != null


    /**
     * Removes the destination address, clearing the selected address too if a destination was set
     */
    fun clearDestination() {
        // The check runs before the destination is cleared, so the current address is dropped only
        // when a destination existed; the posted nulls reach observers later on the main thread,
        // so hasDestination reads the old value until then.
        if (destinationAddressLiveData.value != null) {
            selectedAddress = null
            addressData.postValue(null)
        }
        destinationAddressData.postValue(null)
    }

    val hasPendingAddress : Boolean
        get() = pendingAddressLiveData.value != null

    fun restorePendingAddress() {
        if (pendingAddressLiveData.value ==  null)
            return
        // The address is set at once through the setter and then posted again, while the pending
        // copy is cleared by a post, so hasPendingAddress stays true until that post is delivered.
        selectedAddress = pendingAddressLiveData.value
        addressData.postValue(selectedAddress)
        pendingAddressData.postValue(null)
    }

    fun postPendingAddress() {
        // A null current address leaves any earlier pending address in place.
        if (selectedAddress == null)
            return
        pendingAddressData.value = selectedAddress
    }

    fun postDestinationAddress() {
        // Copies the current address as it is, so a null current address clears the destination.
        destinationAddressData.value = selectedAddress
    }

    fun clearBooking() {
        comment = null
        // Goes through the startTime setter, so clearing also triggers updateFreeBike; car type,
        // addresses and prices are left untouched.
        startTime = null
        promoCode = null
        isConfirmed = false
        setPriceIndex(null)
        token = null
    }

    fun loadAddons() {
        try {
            val input = sharedPreferences.getString(addonsKey, null)
            // A missing key gives a default Addons; setting value directly requires the main
            // thread.
            addonsData.value = if(input != null) gson.fromJson(input, Addons::class.java) else Addons()
        } catch (e: Exception) {
            // Any read or parse failure is logged and falls back to a default Addons.
            Logger.log(e)
            addonsData.value = Addons()
        }
    }

    fun loadFixedPriceFlag() {
        isFixedPriceSelected = try {
            val input = sharedPreferences.getString(fixedPriceKey, null)
            // The flag is stored as a JSON boolean string such as "true"; a missing key or any
            // failure yields false.
            if(input != null) gson.fromJson(input, Boolean::class.java) else false
        } catch (ex: Exception) {
            Logger.log(ex)
            false
        }
    }

    fun saveAddons() {
        try {
            // Serializes whatever addonsLiveData holds at call time; apply writes to storage
            // asynchronously.
            val output = gson.toJson(addonsLiveData.value, Addons::class.java)
            val editor = sharedPreferences.edit()
            editor.putString(addonsKey, output)
            editor.apply()
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    fun saveFixedPriceFlag() {
        try {
            val output = gson.toJson(isFixedPriceSelected)
            val editor = sharedPreferences.edit()
            editor.putString(fixedPriceKey, output)
            editor.apply()
        } catch (ex: Exception) {
            Logger.log(ex)
        }
    }

    val addonsLiveData: LiveData<Addons>
        get() = addonsData

    fun updateFreeBike() {
        GlobalScope.launch(Dispatchers.Main) {
            // With no start time chosen, availability is checked for the current moment.
            val dateTime = startTime ?: LocalDateTime.now()
            val result = updateFreeBikeInteractor.update(dateTime)
            when(result) {
                is BikeResult.Success -> {
                    // Only a success replaces bikeFreeResponse; any other result keeps the
                    // previous response.
                    bikeFreeResponse = result.freeBikeResponse
                }
                else -> Unit
            }
        }
    }

    val priceInfoByIndex = mutableMapOf<Int, VehiclePriceInfo>()

    class VehiclePriceInfo(val price: Double, val token: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VehiclePriceInfo) return false

            // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // Double.hashCode so equal objects hash alike.
            if (price.compareTo(other.price) != 0) return false
            if (token != other.token) return false

            return true
        }

        override fun hashCode(): Int {
            var result = price.hashCode()
            // A null token contributes 0 to the hash.
            result = 31 * result + (token?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "VehiclePriceInfo(price=$price, token=$token)"
        }
    }



}
