/*
 * Shows a loyalty card as ten fixed slots in a RecyclerView. setLoyaltyCard only stores the card,
 * and each slot reads it when it is next bound. Of the first nine slots, one per booking counted
 * on the card shows a red oval with that ride's index and amount; the rest show a grey outlined
 * slot number. The tenth slot shows whether the reward can be used.
 */
package dk.ralledex.app.ui.loyalty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltaren.sdk.models.LoyaltyCard
import dk.ralledex.app.R

class LoyaltyCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var card: LoyaltyCard? = null

    fun setLoyaltyCard(card: LoyaltyCard) {
        this.card = card
    }

    override fun getItemCount(): Int {
        // The slot count is always ten, whatever the number of bookings.
        return 10
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        val view = (holder as LoyaltyItemViewHolder)
        // Because there are only ten items, i runs from 0 to 9 and index equals i.
        val index = i % 10

        // The tenth slot shows whether the card's reward can be used
        if (index == 9) {
            // Comparing with true makes a null flag or an unset card show the white outline.
            if (card?.canBeUsed == true) {
                view.indexText.setBackgroundResource(R.drawable.oval_yellow)
            } else {
                view.indexText.setBackgroundResource(R.drawable.oval_white_stroke)
            }
        } else {
            // With no card set, slots other than the tenth keep their inflated or previously bound
            // look.
            card?.let { loyalty ->
                if (i < (loyalty.bookingsOnCard ?: 0).rem(10)) {
                    // This branch runs when the slot is below bookingsOnCard rem 10. For example,
                    // 13 bookings give 3, so slots 0–2 show rides 0–2.
                    val ride = loyalty.loyaltyRides?.get(i)
                    view.indexText.setBackgroundResource(R.drawable.oval_red)
                    view.indexText.text = ride?.loyaltyIndex.toString()
                    view.amountText.text = ride?.loyaltyAmount.toString()
                } else {
                    view.indexText.setBackgroundResource(R.drawable.oval_grey_stroke)
                    view.amountText.text = ""
                    // The slot number is shown 1-based, so slot 4 shows 5.
                    view.indexText.text = (index + 1).toString()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return LoyaltyItemViewHolder(LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.layout_loyalty_item, viewGroup, false))
    }
}
