/*
 * Caches the views of one RecyclerView row, looked up by id once in the constructor so binding
 * code can fill a toggle with title and description, a labelled field, a text input with subtitle,
 * and a footer layout. VoucherAdapter creates it for its footer row.
 */
package app.payment.accounts

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import dk.ralledex.app.R

class ExtraOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.toggleTitle)
    val descriptionView: TextView = itemView.findViewById(R.id.toggleDescription)

    val container: LinearLayout = itemView.findViewById(R.id.formField)
    val labelView: TextView = itemView.findViewById(R.id.fieldLabel)
    val valueView: TextView = itemView.findViewById(R.id.fieldValue)

    val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    val inputField: EditText = itemView.findViewById(R.id.fieldInput)
    val toggleSwitch: SwitchCompat = itemView.findViewById(R.id.toggleSwitch)

    val footerLayout: LinearLayout = itemView.findViewById(R.id.legalContainer)

    /**
     * Nullable slot for a watcher on inputField; nothing here attaches or removes it.
     */
    var textWatcher: TextWatcher? = null

    init {
        inputField.hint = itemView.context.getString(R.string.payment_account_employee_otpcode)
    }
}
