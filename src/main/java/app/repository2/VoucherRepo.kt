/*
 * Sends a voucher code, together with the pending booking address and trip time, to the prebook
 * voucher endpoint and keeps the resulting voucher in memory. A successful response body is mapped
 * and stored, and its voucherId is passed on as the price index. An error body is parsed with Gson
 * as the same model, and if that parsing fails an empty PrebookVoucher is stored instead. The
 * stored voucher stays until clear() runs or a later response replaces it.
 */
package app.repository2

import booking.BookingCreationManager
import com.google.gson.Gson
import dk.taltaren.sdk.api.v3.apis.BookingApi
import dk.taltaren.sdk.api.v3.models.PrebookVoucherModel
import dk.taltaren.sdk.api.v3.models.PrebookVoucherRequest
import dk.taltaren.sdk.models.PrebookVoucher
import logging.Logger
import java.time.LocalDateTime
import kotlin.coroutines.cancellation.CancellationException

class VoucherRepo(
    private val bookingApi: BookingApi,
    private val bookingCreationManager: BookingCreationManager,
    private val gson: Gson,
) {
    var currentVoucher: PrebookVoucher? = null
        private set
    /**
     * Yields null when expireDateTime is null or not after now, so a voucher that expired a minute
     * ago gives null here while hasVoucher is still true.
     */
    val validVoucher: PrebookVoucher?
        get() = currentVoucher?.takeIf { it.expireDateTime?.isAfter(LocalDateTime.now()) == true }
    /**
     * Ignores expiry, and is also true after a failed error-body parse has stored an empty
     * PrebookVoucher.
     */
    val hasVoucher: Boolean
        get() = currentVoucher != null

    suspend fun postCode(code: String, codeCallback: VoucherCallback?) {
        val result =
            runCatching {
                val streetAddress =
                    bookingCreationManager.pendingAddressLiveData.value
                        ?: return
                val addressId = streetAddress.addressID
                val time = bookingCreationManager.startTime ?: LocalDateTime.now()
                val request =
                    PrebookVoucherRequest(
                        voucherCode = code,
                        addressId = addressId,
                        tripDateTime = time,
                    )
                bookingApi.bookingPrebookVoucher(request)
            }

        result.onSuccess { response ->
            if (response.isSuccessful) {
                response.body()?.let { voucherModel ->
                    val voucher = PrebookVoucher.map(voucherModel).apply { this.code = code }
                    currentVoucher = voucher
                    bookingCreationManager.setPriceIndex(voucher.voucherId)
                    codeCallback?.onSuccess()
                }
            } else {
                // An error response whose body parses is still stored and reported through
                // onSuccess, but no price index is set on this path.
                response.errorBody()?.let { error ->
                    try {
                        val prebookVoucherModel =
                            gson.fromJson(error.string(), PrebookVoucherModel::class.java)
                        currentVoucher =
                            PrebookVoucher.map(prebookVoucherModel).apply { this.code = code }
                        codeCallback?.onSuccess()
                    } catch (e: Exception) {
                        Logger.error(e)
                        // Replaces any earlier voucher with an empty one, and the callback still
                        // fires.
                        currentVoucher = PrebookVoucher()
                        codeCallback?.onSuccess()
                    }
                }
            }
        }
        result.onFailure {
            // Rethrown so the coroutine cancels. Other failures are only logged, leaving
            // currentVoucher unchanged and the callback uncalled.
            if (it is CancellationException) throw it
            Logger.error(it)
        }
    }

    fun clear() {
        currentVoucher = null
    }

    interface VoucherCallback {
        fun onSuccess()
    }
}
