/*
 * Caches the five views of the voucher input row, found by id once per holder; VoucherAdapter
 * casts its content holder to this type, then resets, wires and styles each view.
 */
package app.payment.accounts

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class VoucherInputHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val codeInput: EditText = itemView.findViewById(R.id.voucherInput)
    val titleView: TextView = itemView.findViewById(R.id.voucherTitle)
    val hintView: TextView = itemView.findViewById(R.id.helpText)
    val discountLabel: TextView = itemView.findViewById(R.id.discountAmount)
    val applyButton: Button = itemView.findViewById(R.id.applyVoucherButton)
}
