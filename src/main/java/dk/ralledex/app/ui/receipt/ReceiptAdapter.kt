/*
 * Shows each field of a Receipt as one row, with the description as title and the value as
 * subtitle, through ReceiptFieldViewHolder. The count is 0 until setReceipt is called. setReceipt
 * does not notify the adapter, so the caller must trigger a refresh.
 */
package dk.ralledex.app.ui.receipt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleSubtitleBinding
import dk.taltaren.sdk.api.v2.responses.Receipt

class ReceiptAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Overwritten by every onCreateViewHolder, so it only refers to the last inflated row.
     */
    lateinit var binding: TitleSubtitleBinding

    private var receipt: Receipt? = null

    fun setReceipt(receipt: Receipt) {
        this.receipt = receipt
    }

    override fun getItemCount(): Int {
        return receipt?.fieldList?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ReceiptFieldViewHolder).let {
            val field = receipt?.fieldList?.get(position)
            it.descriptionView.text = field?.description
            it.valueView.text = field?.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = TitleSubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReceiptFieldViewHolder(binding.root)
    }
}
