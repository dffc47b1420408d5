package app.payment.accounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The payment method list's footer row, whose layout shows fixed content. */
class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
