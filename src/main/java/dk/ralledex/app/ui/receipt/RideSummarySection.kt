/*
 * Renders a one-row section with a header that summarizes a Ride: pickup and destination, vehicle
 * icon, cab number, a loyalty or voucher discount, and either the total or a cancelled state.
 * setRide only stores the ride. bindContent reads it on each bind, so the ride must be set before
 * binding. All amounts use German number symbols with two decimals and a "DKK " prefix. Loyalty
 * use takes precedence over vouchers when choosing which amount rows to show.
 */
package dk.ralledex.app.ui.receipt

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.taltaren.sdk.models.JobStatus
import dk.taltaren.sdk.models.LoyaltyStatus
import dk.taltaren.sdk.models.Ride
import dk.taltaren.sdk.models.VoucherStatus
import dk.ralledex.app.R
import sections.BaseAccountAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class RideSummarySection(private val context: Context) :
    BaseAccountAdapter(R.layout.view_ride_details_item, R.layout.view_receipt_header) {
    /**
     * Null until setRide; bindContent then shows placeholder text.
     */
    private var ride: Ride? = null
    /**
     * There is always exactly one content row, whether or not a ride is set.
     */
    override fun getItemCount(): Int = 1

    override fun createHeaderViewHolder(itemView: View): RecyclerView.ViewHolder =
        ReceiptHeaderViewHolder(itemView)

    override fun createContentViewHolder(itemView: View): RecyclerView.ViewHolder =
        ReceiptViewHolder(itemView)

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as ReceiptHeaderViewHolder?)?.titleView?.text =
            context.getString(R.string.dialog_ride_summary)
    }

    @SuppressLint("DefaultLocale")
    override fun bindContent(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder as ReceiptViewHolder) {
            ride?.apply {
                pickupText.text = pickupAddress?.fullAddress
                // The destination goes into ratingValue; a ride without a destination shows the
                // ongoing-journey text instead.
                destinationAddress?.let {
                    ratingValue.text = destinationAddress?.fullAddress
                } ?: run {
                    ratingValue.text = context.getString(R.string.your_journey_ongoing)
                }
            } ?: run {
                pickupText.text = "-"
                ratingValue.text = "-"
                noteText.text = "..."
            }
            // Icon by vehicle type id
            statusIcon.setImageResource(
                when (ride?.vehicleType) {
                    // Ids not listed, and a null ride, fall through to ic_cpm_taxa; 4 and 8 share
                    // the same icon.
                    7 -> R.drawable.ic_cpm_taxa
                    8 -> R.drawable.ic_taxa_green24
                    10, 31 -> R.drawable.ic_taxa_bus
                    4 -> R.drawable.ic_taxa_green24
                    6 -> R.drawable.ic_ralledex
                    5 -> R.drawable.ic_taxa_1337xi
                    else -> R.drawable.ic_cpm_taxa
                }
            )
            // A null cab number or a null ride shows an empty string.
            noteText.text = ride?.cabNumber?.toString() ?: ""

            val loyalty = ride?.loyaltyStatus
            val status = ride?.voucherStatus
            // Example: 1234.5 is formatted as "1.234,50", since German symbols use "." for
            // grouping and "," for decimals.
            val formatter: NumberFormat = DecimalFormat(
                "#,##0.00", DecimalFormatSymbols(
                    Locale.GERMAN
                )
            )
            when {
                loyalty is LoyaltyStatus.LoyaltyUsed -> {
                    totalContainer.visibility = View.GONE
                    when {
                        // discountAmount is checked first, so a non-zero discount shows the
                        // free-ride label even when amount is also non-zero.
                        loyalty.discountAmount != 0.0 -> {
                            detailsText.text = context.getString(R.string.loyalty_free_ride_label)
                            detailsContainer.visibility = View.VISIBLE
                            detailsValue.text =
                                "DKK ${formatter.format(loyalty.discountAmount)}"
                        }
                        loyalty.amount != 0.0 -> {
                            detailsText.text = context.getString(R.string.loyalty_used_amount)
                            detailsContainer.visibility = View.VISIBLE
                            detailsValue.text =
                                "DKK ${formatter.format(loyalty.amount)}"
                        }
                        else -> {
                            detailsContainer.visibility = View.GONE
                        }
                    }
                }
                // null !is NoVoucherUsed is true, so a null voucher status, or a null ride, also
                // lands in this branch.
                status !is VoucherStatus.NoVoucherUsed -> {
                    detailsContainer.visibility = View.GONE
                    totalContainer.visibility = View.VISIBLE
                    taxLabel.text = context.getString(R.string.chef_editor_extras)
                    // Uses the percentage voucher's discount, then the plain voucher's, then 0.0;
                    // for example, a PercentageVoucher with 25.0 shows "DKK 25,00".
                    taxValue.text = "DKK ${
                        formatter.format(
                            (status as? VoucherStatus.PercentageVoucher)?.discountAmount
                                ?: (status as? VoucherStatus.Voucher)?.discountAmount ?: 0.0
                        )
                    }"

                    totalLabel.text = context.getString(R.string.total)
                    // The subTotal is what is shown next to the total label here.
                    totalValue.text = "DKK ${formatter.format((ride?.subTotal ?: 0.0))}"
                }
                else -> {
                    totalContainer.visibility = View.GONE
                    detailsContainer.visibility = View.GONE
                }
            }
            when {
                // Both cancelled statuses show red "cancelled" text; any other status, including a
                // null ride, shows the formatted total.
                ride?.status is JobStatus.Cancelled ||
                        ride?.status is JobStatus.CancelledByUser -> {
                    statusValue.text = context.getString(R.string.cancelled)
                    statusValue.setTextColor(statusValue.resources.getColor(R.color.red))
                }
                else -> {
                    statusValue.text =
                        "DKK ${formatter.format((ride?.total ?: 0.0))}"
                }
            }
        }
    }

    /**
     * Does not notify any adapter; the new ride appears only on the next bind.
     */
    fun setRide(ride: Ride?) {
        this.ride = ride
    }
}
