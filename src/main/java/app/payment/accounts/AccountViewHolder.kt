/*
 * Caches the views of one account row so binding code can reach them without repeated lookups. The
 * same holder serves three kinds of row: an account, a "more" row and an add-account row. The
 * adapter shows one kind by switching the visibility of accountLayout, moreLayout and
 * actionLayout.
 */
package app.payment.accounts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Toggle that shows and changes whether this row's account is the picked one.
     */
    val accountToggle: ToggleButton = itemView.findViewById(R.id.tax_anu_account_toggle)
    val nameText: TextView = itemView.findViewById(R.id.tax_anu_account_name)
    val accountLayout: LinearLayout = itemView.findViewById(R.id.tax_anu_account_layout)
    val moreLayout: LinearLayout = itemView.findViewById(R.id.tax_anu_more_layout)
    val detailText: TextView = itemView.findViewById(R.id.tax_anu_more_text)
    val actionLayout: LinearLayout = itemView.findViewById(R.id.tax_anu_action_layout)
    val labelText: TextView = itemView.findViewById(R.id.tax_anu_account_label)
    val statusText: TextView = itemView.findViewById(R.id.tax_anu_more_description)
}
