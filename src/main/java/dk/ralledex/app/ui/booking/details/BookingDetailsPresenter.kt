/*
 * Shows the active booking's details and ride status. attachView observes the booking manager's
 * active booking, and each non-null Job it emits goes through showJobDetails and then
 * showRideStatus. Those methods turn the job's addresses, note, price, add-ons, status, cab number
 * and vehicle type into view setter calls. Most of those calls are wrapped in runWhenResumed, but
 * the time text and loyalty visibility are set directly on the nullable view.
 */
package dk.ralledex.app.ui.booking.details

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import dk.taltaren.sdk.legacy.booking.BookingManager
import dk.taltaren.sdk.managers.PaymentManager
import dk.taltaren.sdk.models.Job
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.LoyaltyStatus
import dk.taltaren.sdk.models.VoucherStatus
import analytics.AnalyticsHelper
import dk.ralledex.app.base.MvpBasePresenter
import dk.ralledex.app.common.translation.Translation
import dk.ralledex.app.helpers.payment.PaymentHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

class BookingDetailsPresenter(
    private val bookingManager: BookingManager,
    private val analyticsHelper: AnalyticsHelper,
    private val paymentManager: PaymentManager) : MvpBasePresenter<BookingDetailsView>() {
    /**
     * The observer is bound to lifecycleOwner, so LiveData stops delivering jobs once that owner
     * is destroyed. A null job is skipped, so the view keeps whatever it showed last.
     */
    override fun attachView(view: BookingDetailsView, lifecycleOwner: LifecycleOwner) {
        super.bindView(view, lifecycleOwner)

        bookingManager.activeBooking().observe(lifecycleOwner, Observer<Job> {
            it?.let {
                showJobDetails(it)
                showRideStatus(it)
            }
        })
    }

    private var timer: Timer? = null

    /**
     * Built with the default locale, this 24-hour pattern formats 14:05 as "14:05".
     */
    val timeFormat = SimpleDateFormat("HH:mm")
    /**
     * Formats a date such as 3 March at 14:05 as "3. Mar 14:05". The month abbreviation depends on
     * the device locale.
     */
    val preorderDateFormat = SimpleDateFormat("d. MMM HH:mm", Locale.getDefault())
    private val apiDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val handler = Handler()

    override fun onViewDetached() {
        super.onViewDetached()

        // Cancels a pending timer and clears the reference, so a later detach does nothing.
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    private fun showVehicleType(job: Job) {
        // Maps the job's vehicle type codes onto the view's codes. Several inputs share an output:
        // 4 and 8 both give 2, 10 and 31 both give 3, and 7 and any unlisted code give 1.
        when (job.vehicleType) {
            7 -> runWhenResumed {
                setVehicleType(1)
            }

            10, 31 -> runWhenResumed {
                setVehicleType(3)

            }

            4 -> runWhenResumed {
                setVehicleType(2)
            }

            5 -> runWhenResumed {
                setVehicleType(5)
            }

            6 -> runWhenResumed {
                setVehicleType(6)
            }

            8 -> runWhenResumed {
                setVehicleType(2)
            }

            else -> runWhenResumed {
                setVehicleType(1)
            }
        }
    }

    private fun showRideStatus(job: Job) {
        // Any status without its own branch gets the same "received at" text as Ordered.
        when (job.status) {
            is JobStatus.Ordered -> {
                runWhenResumed {
                    setRideStatus(Translation.ridestatus.bookingReceivedAtPrefix + " " + timeFormat.format(job.createdDate))
                }
            }
            is JobStatus.PreOrdered -> {
                runWhenResumed {
                    // A missing pickup date falls back to the current time, so the text never
                    // shows an empty date.
                    setRideStatus(Translation.ridestatus.preorderedFor + " " + preorderDateFormat.format(job.pickupDate ?: Date()))
                }
            }
            is JobStatus.InProgress -> {
                runWhenResumed {
                    setRideStatus(Translation.ridestatus.rideInProgress)
                }
            }
            is JobStatus.Accepted -> {
                // car on the way
                val carOnTheWay = Translation.ridestatus.carOnTheWayReplaceable.replace("[x]", job.cabNumber.toString())
                // The status text is built before queuing: "[x]" is replaced by the cab number, so
                // cab 42 shows 42 in the translated sentence.
                runWhenResumed {
                    setRideStatus(carOnTheWay)
                }
            }
            is JobStatus.Done -> {
                runWhenResumed {
                    showRideDone()
                }
            }
            is JobStatus.EnRoute -> {
                // We have an ETA
                runWhenResumed {
                    // When the ETA date is missing, the current time is shown instead.
                    setRideStatus(Translation.ridestatus.expectedArrivalAtPrefix + " " + timeFormat.format(job.etaDate ?: Date()))
                }
            }
            is JobStatus.Arrived -> {
                // car arrived
                val carArrived = Translation.ridestatus.carArrivedReplaceable.replace("[x]", job.cabNumber.toString())
                runWhenResumed {
                    setRideStatus(carArrived)
                }
            }
            else -> {
                runWhenResumed {
                    setRideStatus(Translation.ridestatus.bookingReceivedAtPrefix + " " + timeFormat.format(job.createdDate))
                }
            }
        }
    }

    fun showJobDetails(job: Job) {
        if (job.destinationAddress == null) {
            runWhenResumed {
                setDestinationVisible(false)
            }
        } else {
            job.destinationAddress?.let {
                runWhenResumed {
                    setDestinationAddress(it.addressAndZip)
                    setDestinationVisible(true)
                }
            }
        }

        job.note?.let {
            runWhenResumed {
                setNote(it)
                setNoteVisible(true)
            }
        } ?: run {
            runWhenResumed {
                setNoteVisible(false)
            }
        }

        // A null price text hides the whole price row, so the voucher and fixed-price suffixes are
        // only added when a base price exists.
        val price = PaymentHelper.getPriceText(paymentManager)
        if (price == null) {
            runWhenResumed {
                setPriceVisible(false)
            }
        } else {
            var finalPrice = price
            // Any voucher status other than NoVoucherUsed appends the discount label.
            if (job.voucherStatus != VoucherStatus.NoVoucherUsed) {
                finalPrice = finalPrice + " + " + Translation.receipt.discount
            }
            job.fixedPrice?.let {
                // The fixed price is rounded to no decimals, so 149.6 becomes "150". With base
                // text P and a voucher, the result reads "P + discount (fixed price: 150 kr.)".
                finalPrice = "$finalPrice (${Translation.ridestatus.fixedPrice}: ${"%.0f".format(it.toDouble())} kr.)"
            }
            runWhenResumed {
                setPrice(finalPrice)
                setPriceVisible(true)
            }
        }

        when (job.status) {
            is JobStatus.PreOrdered -> {
                // This branch reads prebookingDate, not pickupDate as showRideStatus does. If
                // prebookingDate is null, the time text is left unchanged. If formatting throws,
                // it falls back to the "now" text.
                try {
                    job.prebookingDate?.let {
                        val preorderDate = preorderDateFormat.format(it)
                        view?.setTimeText(preorderDate)
                    }
                } catch (e: Exception) {
                    view?.setTimeText(Translation.ordersetup.timeNow)
                }
            }
            else -> {
                view?.setTimeText(Translation.ordersetup.timeNow)
            }

        }

        // Loyalty is shown for every status except NoLoyalty, and it is set directly on the view
        // rather than through runWhenResumed.
        if (job.loyaltyStatus is LoyaltyStatus.NoLoyalty)
            view?.setLoyaltyVisible(false)
        else
            view?.setLoyaltyVisible(true)

        // Add-ons are hidden only when the count is exactly zero.
        if (job.addons.numberOfAddons == 0)
            runWhenResumed {
                setAddonsVisible(false)
            }
        else {
            runWhenResumed {
                setAddons(PaymentHelper.getAddonsText(job.addons))
                setAddonsVisible(true)
            }
        }

        runWhenResumed {
            setPickupAddress(job.pickupAddress.addressAndZip)
        }

        // A cab number of 0 makes the title come from the vehicle type. Codes 8 and 10 fall to the
        // small-car title, even though showVehicleType maps them to other view types.
        if (job.cabNumber == 0) {
            when (job.vehicleType) {
                4 -> {
                    runWhenResumed {
                        setTitle(Translation.ordersetup.mediumCarTitle)
                    }
                }

                31 -> {
                    runWhenResumed {
                        setTitle(Translation.ordersetup.largeCarTitle)
                    }
                }

                6 -> {
                    runWhenResumed {
                        setTitle(Translation.partytaxawarning.title)
                    }
                }

                else -> {
                    runWhenResumed {
                        setTitle(Translation.ordersetup.smallCarTitle)
                    }
                }
            }
        } else {
            runWhenResumed {
                setTitle(Translation.ridestatus.taxiNumberPrefix.replace("[x]", job.cabNumber.toString()))
            }
        }

        // The vehicle type is pushed last, after the title and every other field.
        showVehicleType(job)
    }
}
